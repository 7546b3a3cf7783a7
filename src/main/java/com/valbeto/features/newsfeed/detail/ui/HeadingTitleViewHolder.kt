package com.valbeto.features.newsfeed.detail.ui

import app.adapter.BaseMessageViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valbeto.features.newsfeed.AppResource

/**
 * Inflates the heading-title layout and shows a heading component's title in its text view. The
 * generic bind casts its argument to that component and passes it to the typed bind.
 */
class HeadingTitleViewHolder(view: View) : BaseMessageViewHolder<Any>(view) {
    /**
     * Looked up once at construction, so each rebind only sets text and does not search the view
     * tree.
     */
    private val titleTextView: TextView = view.findViewById(AppResource.ViewIds.text_header_title)

    override fun bind(data: Any) {
        // Any other item type throws ClassCastException.
        bind(data as DataItem.HeadingTitleComponent)
    }

    fun bind(data: DataItem.HeadingTitleComponent) {
        titleTextView.text = data.title
    }

    companion object {
        fun from(parent: ViewGroup): HeadingTitleViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(AppResource.layout.item_heading_title, parent, false)
            return HeadingTitleViewHolder(view)
        }
    }
}
