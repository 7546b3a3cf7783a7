/*
 * Adds a fixed gap to the left of every item in the persistent widget list.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class PersistentWidgetSpaceDecoration(
    private val horizontalSpace: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Only the left side is set, so a value of 16 gives 16 px before each item, the first
        // included.
        outRect.left = horizontalSpace
    }
}
