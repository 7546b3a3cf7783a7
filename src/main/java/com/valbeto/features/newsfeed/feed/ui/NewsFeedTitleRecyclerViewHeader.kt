/*
 * Supplies a RecyclerView header row with view type -2 that shows a title string through
 * NewsFeedTitleViewHolder.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.view.ViewGroup
import app.adapter.RecyclerViewFooter
import app.adapter.BaseMessageViewHolder

class NewsFeedTitleRecyclerViewHeader : RecyclerViewFooter<String>("") {

    override val viewType: Int = -2

    override fun createViewHolder(parent: ViewGroup): BaseMessageViewHolder<*> {
        return NewsFeedTitleViewHolder.create(parent)
    }

    /**
     * Hidden while the value is blank.
     */
    override fun isVisible(): Boolean = value.isNotBlank() == true
}
