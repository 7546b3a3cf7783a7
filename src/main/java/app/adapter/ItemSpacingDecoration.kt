/*
 * Sets only left and right offsets. The first item gets a double leading gap, the last item a
 * single left gap plus a double trailing gap, and every other item a single left gap.
 */
package app.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(
    private val spacing: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        // A view being removed or not yet bound has no adapter position, so it keeps zero offsets.
        if (position == RecyclerView.NO_POSITION) return

        when (position) {
            0 -> outRect.left = spacing * 2                 // first item
            // With a single item, position 0 matches the first branch, so that item gets no double
            // trailing gap.
            state.itemCount - 1 -> {                        // last item
                outRect.left = spacing
                outRect.right = spacing * 2
            }
            else -> outRect.left = spacing
        }
    }
}
