/*
 * Adds vertical padding only at the two ends of a RecyclerView list, giving extra offsets to the
 * first and last adapter positions.
 */
package com.valbeto.features.newsfeed.detail.ui

import android.graphics.Rect
import android.view.View
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView

/**
 * Space above the first row and below the last row of the article list, so the list's content
 * starts [topSpace] below the toolbar and ends [bottomSpace] above the screen's edge.
 */
class NewsDetailSpaceItemDecorator(
    @Px private val topSpace: Int,
    @Px private val bottomSpace: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        // A row being removed has no position and gets no space.
        if (position == RecyclerView.NO_POSITION) return
        outRect.top = if (position == 0) topSpace else 0
        // With a single item, position 0 is also itemCount - 1, so that row gets both the top and
        // the bottom space.
        outRect.bottom = if (position == state.itemCount - 1) bottomSpace else 0
    }
}
