/*
 * Shows CityData items in a RecyclerView through ListAdapter, which diffs each submitted list and
 * updates only the rows that changed. Each holder sets its click listener once, when it is
 * created; the click reads the item at the holder's current adapter position, so it still finds
 * the right item after rows move. Selection is changed on the item object itself, and
 * onBindViewHolder reads it back when the row is redrawn.
 */
package cityselection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valbeto.features.locationselection.R
import com.valbeto.features.locationselection.data.CityData

/**
 * The city selection's list (written from its callers: CitySelectionFragment and the row click of
 * the R8-merged app.callbacks.CallbackDispatcher): one row a city, its name, marked while selected.
 * A tap flips the city's selection on the item, redraws the row, then hands the position and the
 * item to [onCityClicked], so the callback sees the new selected value.
 */
class CityAdapter(
    private val onCityClicked: (Int, CityData) -> Unit,
) : ListAdapter<CityData, CityAdapter.CityViewHolder>(DIFF) {

    /**
     * ListAdapter's getItem is protected; this override makes it public so code outside the
     * adapter can read an item by position.
     */
    public override fun getItem(position: Int): CityData = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder =
        CityViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_city, parent, false))

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        val city = getItem(position)
        holder.name.text = city.dispName
        // isActivated carries the selection into the row's drawable state.
        holder.itemView.isActivated = city.selected
        // INVISIBLE rather than GONE keeps the icon's space in the layout whether the city is
        // selected or not.
        holder.check.visibility = if (city.selected) View.VISIBLE else View.INVISIBLE
    }

    inner class CityViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.city_name_text)
        val check: View = view.findViewById(R.id.city_selected_icon)

        init {
            view.setOnClickListener {
                val position = bindingAdapterPosition
                // -1 is RecyclerView.NO_POSITION: a row no longer bound ignores the click.
                if (position != -1) {
                    val item = getItem(position)
                    item.selected = !item.selected
                    // notifyItemChanged makes onBindViewHolder run again for this row, which shows
                    // the flipped value before the callback runs.
                    notifyItemChanged(position)
                    onCityClicked(position, item)
                }
            }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<CityData>() {
            // Rows are matched by id and compared with equals, so any field that differs redraws
            // the row.
            override fun areItemsTheSame(oldItem: CityData, newItem: CityData) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: CityData, newItem: CityData) = oldItem == newItem
        }
    }
}
