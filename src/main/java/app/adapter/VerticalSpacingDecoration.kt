/*
 * Gives every item verticalSpacing pixels of offset above and below, so neighbouring items sit
 * twice that apart: 8 yields 16 between rows.
 */
package app.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds vertical spacing
 *
 */
class VerticalSpacingDecoration(
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.top = verticalSpacing
        outRect.bottom = verticalSpacing
    }

}
