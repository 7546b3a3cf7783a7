/*
 * Drives the current BaseImageStoryFragment as ViewPager2 pages change. When scrolling settles, it
 * clears that page's timer and pause handlers and sets its checkSnackMsg flag after 200 ms. When a
 * page is selected, it records the page's index and re-checks paywall rules each time the page's
 * view model emits story data.
 */
package app.imagestory

import android.os.Handler
import androidx.viewpager2.widget.ViewPager2
import com.valbeto.features.imagestory.ui.ImageStoryViewPagerHostFragment

class ImageStoryPageChangeCallback(
    private val hostFragment: ImageStoryViewPagerHostFragment
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {

        // This callback receives only the scroll state, so the page comes from the pager's current
        // item; binding must be non-null or the !! throws.
        val index =
            hostFragment.binding!!
                .viewPager
                .currentItem

        val fragment =
            hostFragment.getPageFragment(index).get() as BaseImageStoryFragment?

        if (fragment != null &&
            state == ViewPager2.SCROLL_STATE_IDLE
        ) {

            fragment.timerHandler
                ?.removeCallbacksAndMessages(null)

            fragment.pauseHandler
                ?.removeCallbacksAndMessages(null)

            if (fragment.progressHandler == null) {
                // Handler() with no argument binds to the calling thread's looper, which here is
                // the main thread that delivers pager callbacks.
                fragment.progressHandler = Handler()
            }

            fragment.progressHandler?.postDelayed({

                if (!fragment.checkSnackMsg) {
                    fragment.checkSnackMsg = true
                }

            }, 200)
        }
    }

    override fun onPageSelected(position: Int) {

        val fragment =
            hostFragment.getPageFragment(position).get() as BaseImageStoryFragment?

        if (fragment != null) {

            fragment.progressIndex =
                hostFragment.binding!!
                    .viewPager
                    .currentItem

            val viewModel =
                fragment.viewModel

            // The observer is bound to the page's view lifecycle, so it stops receiving updates
            // once that view is destroyed.
            viewModel.imageStoryLiveData.observe(
                fragment.viewLifecycleOwner
            ) {
                fragment.checkForPayWallRestrictions()
            }
        }
    }
}
