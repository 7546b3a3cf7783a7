/*
 * Shows a list of RajyaData plus an optional trailing status row in one RecyclerView adapter.
 * submitList sets both from the result type, getItemCount adds one when status is set, and every
 * position past the list gets view type -1. The status row shows either a progress bar or the
 * retry text and button. A tap on a cell flips that item's selected flag in place before calling
 * the click listener. Every change redraws the whole list.
 */
package listadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Success
import com.valbeto.features.locationselection.R
import com.valbeto.features.locationselection.data.RajyaData

/**
 * The state selection grid (written from RajyaSelectionFragment and HeaderSpanSizeLookup): the
 * states of the list result, one cell each, in the server's order; while the list loads, a
 * full-width loading row; when it failed, a full-width row with the load error (rajya_load_error,
 * as RajyaSelectionObserver words it) and a retry button.
 * Full-width rows have view type -1 and take [spanCount] cells.
 */
class SectionAdapter(
    private val onItemClickListener: (RajyaData) -> Unit,
    private val onButtonClickListener: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Cells per grid row, as the fragment's GridLayoutManager has them. */
    val spanCount = 3

    private var items: List<RajyaData> = emptyList()

    /** The status row: null (none), Unit (loading) or the failure. */
    private var status: Any? = Unit

    /**
     * Set only from a Number; any other value, null included, clears it.
     */
    private var selectedId: Long? = null

    /** Takes the state list result: Success (and data while loading) fills the grid, Loading and Failure the status row. */
    fun submitList(result: Any?) {
        // Example: a Success of three items gives three cells and no status row; a later Failure
        // keeps those items and adds the retry row, so the count becomes 4. Any other result, null
        // included, keeps the items and shows the loading row.
        when (result) {
            is Success<*> -> {
                @Suppress("UNCHECKED_CAST")
                items = result.value as List<RajyaData>
                status = null
            }
            is CitySelectionIdle<*> -> {
                @Suppress("UNCHECKED_CAST")
                items = result.data as List<RajyaData>
                status = Unit
            }
            is Failure<*> -> status = result
            else -> status = Unit
        }
        notifyDataSetChanged()
    }

    /** Marks the state with this id as chosen, beside the ones the list marks selected. */
    fun setSelectedId(id: Any?) {
        selectedId = (id as? Number)?.toLong()
        notifyDataSetChanged()
    }

    /**
     * With no items and status set, the count is 1 and position 0 is the status row.
     */
    override fun getItemCount(): Int = items.size + if (status != null) 1 else 0

    override fun getItemViewType(position: Int): Int = if (position >= items.size) -1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val layout = if (viewType == -1) R.layout.item_location_status else R.layout.item_rajya
        return object : RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        if (position >= items.size) {
            val failed = status is Failure<*>
            // A null status adds no row, so status here is Unit or a Failure. Unit shows only the
            // progress bar; a Failure shows only the text and the retry button.
            view.findViewById<View>(R.id.progressBar).isVisible = !failed
            view.findViewById<TextView>(R.id.retry_text).apply {
                isVisible = failed
                setText(R.string.rajya_load_error)
            }
            view.findViewById<View>(R.id.retry_button).apply {
                isVisible = failed
                setOnClickListener { onButtonClickListener() }
            }
            return
        }
        val rajya = items[position]
        view.findViewWithTag<TextView>("binding_2").text = rajya.name
        // The tick shows when the item's own flag is set or its id equals the one from
        // setSelectedId.
        view.findViewWithTag<ImageView>("binding_3").isVisible = rajya.selected || rajya.id == selectedId
        view.isSelected = rajya.selected
        // A tap flips the state's selection, then hands the state on.
        view.setOnClickListener {
            // This flips the flag on the shared RajyaData object, so the change stays in the
            // submitted list and survives rebinds until a new list arrives.
            rajya.selected = !rajya.selected
            notifyItemChanged(holder.bindingAdapterPosition)
            onItemClickListener(rajya)
        }
    }
}
