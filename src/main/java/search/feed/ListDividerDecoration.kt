/*
 * Draws a divider under each FeedItemViewHolder row and reserves room for it. getItemOffsets adds
 * a bottom gap of twice the divider's intrinsic height, and onDraw paints the divider into that
 * same strip, so both must use the same multiplier. Rows with other holders get no gap and no
 * divider.
 */
package search.feed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.clicks.FeedItemViewHolder
import kotlin.math.roundToInt
import com.valbeto.R

internal class ListDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * The drawable is resolved once at construction, and the !! throws if it cannot be loaded.
     */
    private val divider: Drawable = AppCompatResources.getDrawable(context, R.drawable.article2_divider)!!

    /**
     * This Rect is reused for every child on each draw, so no allocation happens per frame.
     */
    private val bounds = Rect()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null || parent.adapter == null) {
            return
        }

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val adapterPosition = parent.getChildAdapterPosition(child)
            // Children with no known adapter position are skipped.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                continue
            }
            val viewHolder = parent.getChildViewHolder(child)
            if (viewHolder is FeedItemViewHolder) {
                // The divider spans the list's padded width, not the child's own width.
                val left = parent.paddingLeft
                val right = parent.width - parent.paddingRight
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // Adding translationY makes the divider move with the row while it is animated.
                val bottom = bounds.bottom + child.translationY.roundToInt()
                with(divider) {
                    // For example, an intrinsic height of 1 px gives top = bottom − 2, which
                    // exactly fills the 2 px gap from getItemOffsets.
                    val top = bottom - (intrinsicHeight * 2f).toInt()
                    setBounds(left, top, right, bottom)
                    draw(canvas)
                }
            }
        }
    }

    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, s: RecyclerView.State) {
        if (parent.adapter == null || parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) {
            return
        }
        val holder = parent.findContainingViewHolder(view)
        // Setting rect.bottom to 0 for other holders clears any gap left from an earlier use of
        // the rect.
        rect.bottom = if (holder is FeedItemViewHolder) {
            divider.intrinsicHeight * 2
        } else {
            0
        }
    }

    companion object
}
