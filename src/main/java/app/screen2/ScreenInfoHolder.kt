package app.screen2

import app.screen3.ScreenInfo

/**
 * Holds the screen info it is given and adds nothing to it.
 */
class ScreenInfoHolder(val screenInfo: ScreenInfo) {
    /** When the image on screen started to be viewed (elapsed realtime, ms); 0 before the first start. */
    var imageConsumedStartMillis = 0L
        private set

    /** Starts timing the image view (MediaPreviewImageFragment.onStart). */
    fun startImageConsumedTimer() {
        imageConsumedStartMillis = android.os.SystemClock.elapsedRealtime()
    }
}
