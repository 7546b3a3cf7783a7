/*
 * Waits 15 seconds, then on the main thread shows a network speed message if no download progress
 * has been recorded and the progress bar is still visible.
 */
package bravizo

import android.view.View
import logging.LoggerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun EpaperPageFragment.delayedRetryCoroutine() {

    delay(15000)

    LoggerHolder.d {
        "EPAPER: epaperImagePagerFragment: Thread run after 15 sec"
    }

    withContext(Dispatchers.Main) {
        if (endPercent == 0) {
            if (progressBar.visibility == View.VISIBLE) {
                LoggerHolder.v {
                    "EPAPER: Thread run after 15 sec when resumed show network"
                }
                // A speed of zero is shown because no percentage has arrived yet.
                showNetworkSpeedMessage(0)
            }
        }
    }
}
