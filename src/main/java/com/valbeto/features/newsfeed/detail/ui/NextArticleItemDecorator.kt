/*
 * Tells the divider decoration base class to decorate below a child only when that child's view
 * holder is a FeedItemViewHolder.
 */
package com.valbeto.features.newsfeed.detail.ui

import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DividerItemDecoration2
import app.clicks.FeedItemViewHolder

class NextArticleItemDecorator(divider: Drawable) : DividerItemDecoration2(divider) {

    override fun shouldDecorateBelow(child: View, parent: RecyclerView): Boolean {
        val viewHolder = parent.getChildViewHolder(child)
        return viewHolder is FeedItemViewHolder
    }

}
