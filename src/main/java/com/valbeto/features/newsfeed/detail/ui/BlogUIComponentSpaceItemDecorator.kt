/*
 * Adds fixed pixel spacing to every RecyclerView item: a top gap of verticalMargin and equal left
 * and right insets of horizontalMargin.
 */
package com.valbeto.features.newsfeed.detail.ui

import android.graphics.Rect
import android.view.View
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView

class BlogUIComponentSpaceItemDecorator(
    @Px private val verticalMargin:Int = 0,
    @Px private val horizontalMargin:Int = 0,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.apply {
            top = verticalMargin
            // Bottom stays zero, so the gap between two rows is one verticalMargin, not two.
            bottom = 0
            right = horizontalMargin
            left = horizontalMargin
        }
    }
}
