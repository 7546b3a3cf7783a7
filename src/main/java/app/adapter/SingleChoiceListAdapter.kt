/*
 * Shows a list of radio-button rows, checks the row whose sub-item id equals selectedSubItemId,
 * and reports row clicks to listener with the position and item.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valbeto.R
import com.valbeto.features.newsfeed.banner.ui.StateListItemDisplayable

class SingleChoiceListAdapter(
    private val items: Array<StateListItemDisplayable>,
    private val selectedSubItemId: String?,
    private val listener: ((Int, StateListItemDisplayable) -> Unit)?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * indexOfFirst gives -1 when no item's id matches, so no row is checked.
     */
    private var selectedIndex =
        items.indexOfFirst { it.getSubItemId() == selectedSubItemId } // Index of the selected RadioButton

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val isSelected = position == selectedIndex

        // Bind data to the views
        (holder as SingleChoiceListAdapter.ChoiceViewHolder).bind(item.getDisplayText(), isSelected)
        // The position is captured at bind time; with a null listener a click does nothing.
        holder.itemView.setOnClickListener { listener?.invoke(position, item) }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_single_choice_dialog, parent, false)
        return ChoiceViewHolder(view)
    }


    private inner class ChoiceViewHolder(view: android.view.View) :
        RecyclerView.ViewHolder(view) {

        private val title : TextView = view.findViewById(R.id.tv_title)
        private val radioButton : RadioButton = view.findViewById(R.id.rb_option)

        /**
         * Sets both the title and the check state on every bind, so a recycled row never keeps the
         * previous row's check.
         */
        fun bind(item: String, isSelected: Boolean) {
            title.text = item
            radioButton.isChecked = isSelected
        }
    }
}
