/*
 * Shows menu items in a focusable wrap-content popup next to an anchor view. The popup is measured
 * before it is shown, so it can be placed below the anchor, above it, or as a default drop-down.
 */
package app.ui.menu

import com.valbeto.R
import android.graphics.Rect
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.DimensionUtils

object PopupMenuHelper {

    fun showPopup(
        anchor: View,
        items: List<PopupMenuItem>,
        onItemClick: (View,PopupMenuItem) -> Unit
    ) {
        val themedContext = ContextThemeWrapper(anchor.context, R.style.AppTheme)
        val inflater = LayoutInflater.from(themedContext)
        val popupView = inflater.inflate(R.layout.popup_menu_recycler, null)
        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        val recyclerView = popupView.findViewById<RecyclerView>(R.id.popup_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(anchor.context)
        recyclerView.adapter = PopupItemAdapter(items,onItemClick, popupWindow)

        // Calculate position: show below or above the anchor
        val anchorRect = Rect()
        anchor.getGlobalVisibleRect(anchorRect)
        val screenHeight = anchor.resources.displayMetrics.heightPixels
        val offsetY = DimensionUtils.dpToPx(8, anchor.context)

        // The popup is not laid out yet, so it is measured unconstrained to learn its height
        // before a side is chosen.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popupHeight = popupView.measuredHeight
        val spaceBelow = screenHeight - anchorRect.bottom
        val spaceAbove = anchorRect.top

        // Below wins when it fits: with screen height 2000, anchor bottom 1500 and popup height
        // 400, spaceBelow is 500 and the popup drops down, raised by offsetY. Otherwise above is
        // tried at y = top minus height plus offsetY; top 1500, height 600 and offsetY 24 give
        // 924. If neither side fits, it falls back to a plain drop-down.
        if (spaceBelow >= popupHeight) {
            // Show below anchor
            popupWindow.showAsDropDown(anchor, 0, -offsetY)
        } else if (spaceAbove >= popupHeight) {
            // Show above anchor
            popupWindow.showAtLocation(
                anchor, Gravity.NO_GRAVITY,
                anchorRect.left, anchorRect.top - popupHeight + offsetY
            )
        } else {
            // Fallback: show anchored default
            popupWindow.showAsDropDown(anchor)
        }
    }
}
