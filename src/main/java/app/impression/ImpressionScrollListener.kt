/*
 * Passes RecyclerView scroll state changes to a ViewTracker, with IDLE as scrolling stopped and
 * DRAGGING as scrolling started. SCROLL_STATE_SETTLING calls neither method, so a fling that
 * follows a drag counts as scrolling until the list comes to rest.
 */
package app.impression

import androidx.recyclerview.widget.RecyclerView
import com.valbeto.libraries.impressiontracking.ViewTracker
import timber.log.Timber

class ImpressionScrollListener(
    private val viewTracker: ViewTracker,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Times only the tracker call, and the result is logged in milliseconds.
        val startTime = System.currentTimeMillis()

        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                viewTracker.onScrollingStopped()
            }

            RecyclerView.SCROLL_STATE_DRAGGING -> {
                viewTracker.onScrollingStart()
            }
        }

        Timber.v("Performance Log :: ${System.currentTimeMillis() - startTime}")
    }

}
