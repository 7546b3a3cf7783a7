/*
 * Holds and binds the news feed title row. create inflates item_news_feed_title without attaching
 * it to the parent, and bind sets the text.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.adapter.BaseMessageViewHolder
import com.valbeto.features.newsfeed.R

class NewsFeedTitleViewHolder(view: View) : BaseMessageViewHolder<String>(view) {

    private val textView: TextView = view.findViewById(R.id.text_news_feed_title)

    override fun bind(data: String) {
        textView.text = data
        // A blank title collapses the view with GONE, so the row takes no space.
        textView.visibility = if (data.isNotBlank()) View.VISIBLE else View.GONE
    }

    companion object {
        fun create(parent: ViewGroup): NewsFeedTitleViewHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_news_feed_title, parent, false)
            return NewsFeedTitleViewHolder(view)
        }
    }


}
