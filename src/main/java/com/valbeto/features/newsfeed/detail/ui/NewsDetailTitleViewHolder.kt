/*
 * Renders a title row in the news detail list from a string resource filled with format arguments.
 * An adapter builds it through from and then calls bind(Any), which narrows the item to the typed
 * bind.
 */
package com.valbeto.features.newsfeed.detail.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.adapter.BaseMessageViewHolder
import com.valbeto.features.newsfeed.R

class NewsDetailTitleViewHolder(view: View) : BaseMessageViewHolder<Any>(view) {

    private val titleTextView: TextView =
        view.findViewById(R.id.text_news_detail_title)

    override fun bind(item: Any) {
        // The unchecked cast throws ClassCastException for any other item type.
        bind(data = item as DataItem.TitleComponent)
    }

    fun bind(data: DataItem.TitleComponent) {
        titleTextView.text = titleTextView.context.getString(
            data.stringResourceId,
            *data.formatArgs
        )
    }

    companion object {
        fun from(parent: ViewGroup): NewsDetailTitleViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_new_detail_title, parent, false)
            return NewsDetailTitleViewHolder(view)
        }
    }

}
