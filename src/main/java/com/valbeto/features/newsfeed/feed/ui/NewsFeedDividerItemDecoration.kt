/*
 * Narrows the inherited divider decoration to rows held by FeedItemViewHolder,
 * VideoStoriesViewHolder or NewsFeedPlaceHolder; every other holder type answers false.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DividerItemDecoration2
import app.clicks.FeedItemViewHolder

/**
 * [DividerItemDecoration2] extension for Feed items
 * */
class NewsFeedDividerItemDecoration(newsFeedDivider: Drawable) :
    DividerItemDecoration2(newsFeedDivider) {
    /**
     * Checked per child view, so the answer follows whichever holder is currently bound to it.
     */
    override fun shouldDecorateBelow(child: View, parent: RecyclerView): Boolean {
        return when (parent.getChildViewHolder(child)) {
            is FeedItemViewHolder, is VideoStoriesViewHolder, is NewsFeedPlaceHolder -> true
            else -> false
        }
    }
}
