/*
 * Draws a horizontal divider in a gap above rows of a RecyclerView: getItemOffsets reserves the
 * gap and onDraw paints the divider drawable into that same gap, both sized by getDividerOffset.
 * The height depends on the row's view type when the adapter is a GroupedRowAdapter, and the first
 * two adapter positions get no divider.
 */
package app.feed.table

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RowDividerDecoration(val divider: Drawable) : RecyclerView.ItemDecoration() {

    val dividerBounds: Rect = Rect()

    /**
     * With a divider intrinsicHeight of 1px, a positive view type gets 2px, DRAWABLE_CTA_TYPE1
     * gets 0 and a non-positive type gets 1px; a view with NO_POSITION, a missing adapter or any
     * other adapter class gives 0.
     */
    fun getDividerOffset(child: View, parent: RecyclerView): Int {
        val adapter = parent.adapter
        return adapter?.let { ada ->
            parent.getChildAdapterPosition(child).takeIf { it != RecyclerView.NO_POSITION }
                ?.let { position ->
                    val itemViewType = ada.getItemViewType(position)
                    when (val adapter = ada as? GroupedRowAdapter) {
                        null -> 0
                        else -> when {
                            itemViewType > 0 -> when (itemViewType) {
                                GroupedRowAdapter.Companion.ViewType.DRAWABLE_CTA_TYPE1 -> {
                                    divider.intrinsicHeight * 0
                                }
                                else -> {
                                    divider.intrinsicHeight * 2
                                }
                            }
                            else -> divider.intrinsicHeight
                        }
                    }
                }
        } ?: 0
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        parent.let {
            it.adapter?.let {
                // Positions 0 and 1, and NO_POSITION (-1), fail the > 1 test, so only position 2
                // onward gets a top offset.
                parent.getChildViewHolder(view).adapterPosition.takeIf { position -> position > 1 }
                    ?.let {
                        outRect.top = getDividerOffset(view, parent)
                    }
            }
        }
    }

    @Suppress("MagicNumber")
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Without a layout manager no children have been laid out, so there is nothing to draw
        // over.
        if (parent.layoutManager == null) {
            return
        }
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        var i = 0
        while (i < childCount) {
            val child = parent.getChildAt(i)
            parent.adapter?.let { _ ->
                parent.getChildViewHolder(child).adapterPosition.takeIf { position -> position > 1 }
                    ?.let {
                        parent.getDecoratedBoundsWithMargins(child, dividerBounds)
                        // The divider fills the band ending at the child's top edge, across the
                        // parent's width minus its padding, which is the same band getItemOffsets
                        // reserved.
                        val bottom = child.top
                        val top: Int = bottom - getDividerOffset(child, parent)
                        divider.setBounds(left, top, right, bottom)
                        divider.draw(c)
                    }
            }
            i++
        }
    }

    companion object
}
