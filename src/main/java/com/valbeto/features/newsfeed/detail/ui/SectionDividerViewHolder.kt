/*
 * Holds a static section divider row in the detail list, inflated through from and bound with no
 * data.
 */
package com.valbeto.features.newsfeed.detail.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.BaseMessageViewHolder
import com.valbeto.features.newsfeed.R

class SectionDividerViewHolder(view: View) : BaseMessageViewHolder<Any>(view) {

    override fun bind(item: Any) {
        // The cast still throws ClassCastException for any other item type, even though the typed
        // bind does nothing.
        bind(data = item as DataItem.SectionDividerComponent)
    }

    fun bind(data: DataItem.SectionDividerComponent) {
        // The divider is static; there is nothing to bind.
    }

    companion object {
        fun from(parent: ViewGroup): SectionDividerViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_section_divider, parent, false)
            return SectionDividerViewHolder(view)
        }
    }
}
