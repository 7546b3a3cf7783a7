package explore.ui

import com.valbeto.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.adapter.BaseMessageViewHolder
import app.dispatch3.DispatchingFunction
import app.ui.menu.ClickHandler
import com.valbeto.features.explore.data.repository.ExploreData

class ExploreViewHolder(
    view: View,
    onItemClickListener: DispatchingFunction
) : BaseMessageViewHolder<Any?>(view) {

    val titleView: TextView = view.findViewById(R.id.exploreItemTitle)

    init {
        // Clicks go through ClickHandler with this holder, so the listener can look up which item
        // was tapped.
        itemView.setOnClickListener(ClickHandler(24, onItemClickListener, this))
    }

    override fun bind(item: Any?) {
        // The cast throws if the adapter ever binds something other than ExploreData.
        val explore = item as ExploreData
        titleView.text = explore.displayName
    }

    companion object {
        fun create(parent: ViewGroup, onItemClickListener: DispatchingFunction): ExploreViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.ui_explore_row, parent, false)
            return ExploreViewHolder(view, onItemClickListener)
        }
    }
}
