/*
 * On API 34 and later, reacts to the system's screenshot notification by copying the current
 * activity window's pixels into a new bitmap with PixelCopy. Once the copy is done, it saves the
 * bitmap through SaveScreenshotAction on the manager's coroutine scope. The activity comes from
 * the manager's weak reference, so nothing happens if no activity was registered or it has been
 * collected.
 */
package screenshot

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.PixelCopy
import androidx.annotation.RequiresApi
import app.screenshot.ScreenshotCopyListener
import kotlinx.coroutines.launch
import timber.log.Timber

@RequiresApi(34)
class ScreenCaptureCallbackListener(
    val manager: ScreenCaptureManager
) : Activity.ScreenCaptureCallback {
    override fun onScreenCaptured() {
        if (Timber.treeCount > 0) {
            Timber.tag("ScreenCaptureManager")
            Timber.log(Log.VERBOSE, null as Throwable?, "Activity.ScreenCaptureCallback -> onScreenCaptured ")
        }

        if (Timber.treeCount > 0) {
            Timber.tag("ScreenCaptureManager")
            Timber.log(Log.VERBOSE, null as Throwable?, "captureScreenshot")
        }
        manager.activityRef?.get()?.let { activity ->
            val onCopied: (Bitmap) -> Unit = { copied ->
                manager.scope.launch {
                    // The same bitmap is passed as both bitmap and sourceBitmap, so it is recycled
                    // only after its PNG has been written.
                    SaveScreenshotAction(
                        manager = manager,
                        bitmap = copied,
                        activity = activity,
                        sourceBitmap = copied
                    ).save()
                }
            }
            val bitmap = activity.window.run {
                Bitmap.createBitmap(
                    decorView.width,
                    decorView.height,
                    Bitmap.Config.ARGB_8888
                )
            }
            PixelCopy.request(
                activity.window,
                IntArray(2).let {
                    activity.window.decorView.getLocationInWindow(it)
                    // Rect takes left, top, right and bottom; a decor view at (0, 0) sized
                    // 1080x2400 gives Rect(0, 0, 1080, 2400), the whole window.
                    Rect(
                        it[0],
                        it[1],
                        activity.window.decorView.width,
                        activity.window.decorView.height
                    )
                },
                bitmap,
                ScreenshotCopyListener(
                    onCopied,
                    bitmap,
                    activity.window
                ),
                Handler(Looper.getMainLooper())
            )
        }
    }
}
