/*
 * Draws a horizontal divider along the bottom of each child that shouldDecorateBelow accepts, and
 * subclasses override that method to choose rows. getItemOffsets reserves the divider's intrinsic
 * height below those rows, and onDraw paints into that space, so both rely on the same check.
 */
package app.adapter

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Used to add divider to Recycler view
 *
 */
open class DividerItemDecoration2(private val divider: Drawable) : RecyclerView.ItemDecoration() {

    /**
     * Bounds of the child currently being decorated.
     */
    private val mBounds = Rect()


    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) return
        // The divider spans the list's width inside its horizontal padding.
        val left: Int = parent.paddingLeft
        val right: Int = parent.width - parent.paddingRight
        val childCount: Int = parent.childCount

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            if (shouldDecorateBelow(child, parent)) {
                parent.getDecoratedBoundsWithMargins(child, mBounds)
                // These bounds include margins and the reserved offset; adding translationY keeps
                // the divider with an item while it animates.
                val bottom: Int = mBounds.bottom + child.translationY.roundToInt()
                val top: Int = bottom - divider.intrinsicHeight
                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (shouldDecorateBelow(view, parent)) {
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        }
    }

    open fun shouldDecorateBelow(child: View, parent: RecyclerView): Boolean {
        return true
    }

}
