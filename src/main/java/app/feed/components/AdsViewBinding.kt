/*
 * Holds the views of an inline ad row: the container the ad view is added to, the layout whose
 * visibility shows or hides the ad, and two dividers.
 */
package app.feed.components

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

data class AdsViewBinding(
    override val itemView: View,
    val frameLayout: FrameLayout,
    val adParentLayout: LinearLayout,
    val topDividerView: View,
    val bottomDividerView: View,
) : ViewProvider {
    override fun toString(): String =
        "ViewBinding(itemView=$itemView, frameLayout=$frameLayout, adParentLayout=$adParentLayout, " +
            "topDividerView=$topDividerView, bottomDividerView=$bottomDividerView)"
}
