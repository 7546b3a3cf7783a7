/*
 * Shows or hides one page arrow of the detail fragment, based on the scroll flag and the pager's
 * current item.
 */
package bravizo

import android.view.View
import com.valbeto.epaper.epaperedition.ui.EpaperDetailFragment

internal class ArrowVisibilityRunnable(
    private val fragment: EpaperDetailFragment,
    private val scrollState: Boolean,
    private val direction: Int,
) : Runnable {
    override fun run() {

        // Direction 0 drives the left arrow and any other value drives the right one. A false
        // scrollState always hides the arrow. When it is true, with 5 pages, item 0 hides the left
        // arrow and item 4 hides the right.
        when (direction) {
            0 -> {
                fragment.binding.leftImage.visibility = if (scrollState) {
                    if (fragment.binding.viewPager.currentItem != 0) View.VISIBLE else View.GONE
                } else {
                    View.GONE
                }
            }

            else -> {
                fragment.binding.rightImage.visibility = if (scrollState) {
                    if (fragment.binding.viewPager.currentItem != fragment.epaperDetailPagerAdapter.count - 1) View.VISIBLE else View.GONE
                } else {
                    View.GONE
                }

            }
        }
    }
}
