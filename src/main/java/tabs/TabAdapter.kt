/*
 * Binds each TabData to a plain TextView built in code and tracks a single selected position.
 * Until the first selectItem, selection comes from each tab's own isSelected flag; after that,
 * selectedPosition alone decides it. Clicks go through onTabSelect, and selectItem then redraws
 * only the old and the new tab. items is a public mutable list; the adapter sends no notification
 * when it changes.
 */
package tabs

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The tabs of the tabular-chart widget as a grid of labels. A tap asks onTabSelect; when it answers
 * true the tab becomes the selected one (a tab that opens a picker answers false and is selected
 * later through selectItem).
 */
class TabAdapter(
    private val context: Context,
    private val onTabSelect: (position: Int, tabData: TabData) -> Boolean,
) : RecyclerView.Adapter<TabAdapter.TabViewHolder>() {

    val items: MutableList<TabData> = mutableListOf()

    /**
     * NO_POSITION means no tap yet, and isSelected still decides which tab is selected.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    class TabViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val label = TextView(context).apply {
            // Full width of its grid cell and as tall as its text.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER
            // 8dp turned into pixels, for example 16 px at density 2.0, applied to all four sides.
            val padding = (8 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        return TabViewHolder(label)
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        val tab = items[position]
        // Until a tab is tapped, the one the widget marked selected shows as selected.
        val selected = if (selectedPosition == RecyclerView.NO_POSITION) tab.isSelected else position == selectedPosition
        // The display title wins; the original title is shown only when the display title is null.
        holder.label.text = tab.displayTitle ?: tab.originalTitle
        holder.label.isSelected = selected
        holder.label.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        holder.label.setOnClickListener {
            // The position is read at click time because the holder may have been rebound or moved
            // since binding; NO_POSITION during a pending removal ignores the tap.
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION && onTabSelect(at, items[at])) selectItem(at)
        }
    }

    /** Marks the tab at position as the selected one and redraws the two tabs that changed. */
    fun selectItem(position: Int) {
        // Before any tap, the old selection is the first tab flagged isSelected (-1 if none). For
        // example, with tabs [A selected, B, C] and selectItem(2), tabs 0 and 2 are redrawn.
        val previous = if (selectedPosition == RecyclerView.NO_POSITION) items.indexOfFirst { it.isSelected } else selectedPosition
        selectedPosition = position
        // A previous value of -1 means no tab was selected, so only the new position is redrawn.
        if (previous >= 0) notifyItemChanged(previous)
        notifyItemChanged(position)
    }
}
