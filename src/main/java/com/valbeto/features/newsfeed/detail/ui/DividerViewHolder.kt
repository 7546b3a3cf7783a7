package com.valbeto.features.newsfeed.detail.ui

import app.adapter.BaseMessageViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valbeto.features.newsfeed.AppResource

/**
 * Inflates the divider layout into a view holder with nothing to bind, since a divider row has no
 * data. The generic bind only casts its argument before delegating.
 */
class DividerViewHolder(view: View) : BaseMessageViewHolder<Any>(view) {

    override fun bind(data: Any) {
        // Any argument that is not a DividerComponent throws ClassCastException here.
        bind(data as DataItem.DividerComponent)
    }

    fun bind(data: DataItem.DividerComponent) {
        // nothing to bind
    }

    companion object {
        fun from(parent: ViewGroup): DividerViewHolder {
            // The layout is inflated with the parent's layout params but not attached, because
            // RecyclerView attaches it itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(AppResource.layout.item_divider, parent, false)
            return DividerViewHolder(view)
        }
    }
}
