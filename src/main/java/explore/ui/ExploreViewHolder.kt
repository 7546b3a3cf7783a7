/*
 * Inflates and binds one explore row. The holder shows the item's display name and reports clicks
 * by adapter position, which the adapter maps back to an item.
 */
package explore.ui

import com.valbeto.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.adapter.BaseMessageViewHolder
import com.valbeto.features.explore.data.repository.ExploreData

class ExploreViewHolder(
    view: View,
    onItemClickListener: (Int) -> Unit
) : BaseMessageViewHolder<Any?>(view) {

    val titleView: TextView = view.findViewById(R.id.exploreItemTitle)

    init {
        // The position is read at click time, not bind time, so it stays current after rows move.
        itemView.setOnClickListener { onItemClickListener(bindingAdapterPosition) }
    }

    override fun bind(item: Any?) {
        // The cast throws if the adapter hands over anything but ExploreData.
        val explore = item as ExploreData
        titleView.text = explore.displayName
    }

    companion object {
        fun create(parent: ViewGroup, onItemClickListener: (Int) -> Unit): ExploreViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.ui_explore_row, parent, false)
            return ExploreViewHolder(view, onItemClickListener)
        }
    }
}
