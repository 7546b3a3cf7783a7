/*
 * Shows the heading above the next related articles from one fixed string resource. An adapter
 * creates it through from and calls bind(Any), which casts to the typed bind.
 */
package com.valbeto.features.newsfeed.detail.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.adapter.BaseMessageViewHolder
import com.valbeto.features.newsfeed.R

class NextArticleTitleViewHolder(view: View) : BaseMessageViewHolder<Any>(view) {

    private val titleTextView: TextView =
        view.findViewById(R.id.text_next_article_title)

    override fun bind(item: Any) {
        // Throws ClassCastException if given any other item type.
        bind(data = item as DataItem.NextArticleTitleComponent)
    }

    fun bind(data: DataItem.NextArticleTitleComponent) {
        // The text comes from the resource alone; nothing in data is read.
        titleTextView.text = titleTextView.context.getString(
            R.string.title_next_related_articles
        )
    }

    companion object {
        fun from(parent: ViewGroup): NextArticleTitleViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_next_article_title, parent, false)
            return NextArticleTitleViewHolder(view)
        }
    }
}
