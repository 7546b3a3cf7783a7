/*
 * Ties screenshot detection to a fragment's activity. registerFragment keeps a weak reference to
 * the activity and registers the capture callback, which reads that reference and, through
 * SaveScreenshotAction, fills capturedUri and calls onCaptured. unregisterFragment clears the
 * reference and removes the callback. Below API 34 no callback exists, so both methods do nothing.
 */
package screenshot

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import app.screen3.BaseFragment
import app.epaper.flow.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import java.lang.ref.WeakReference

class ScreenCaptureManager(
    val scope: LifecycleCoroutineScope,
    val onCaptured: (Uri) -> Unit
) {
    /**
     * SaveScreenshotAction reads ioDispatcher from here for its file writes.
     */
    val captureOptions = DispatcherProvider().also {
        it.ioDispatcher = Dispatchers.IO
        it.defaultDispatcher = Dispatchers.Default
    }
    /**
     * Weak, so the manager does not keep a destroyed activity alive; a cleared or null reference
     * makes the capture callback skip the screenshot.
     */
    var activityRef: WeakReference<Activity>? = null
    /** The last screenshot handed to onCaptured: the one its screenshot dialog shows and shares. */
    var capturedUri: Uri? = null
    val captureCallback: ScreenCaptureCallbackListener? =
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ->  ScreenCaptureCallbackListener(this@ScreenCaptureManager)
            else -> null
        }

    fun registerFragment(fragment: BaseFragment) {
        when {
            captureCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {

                // A fragment that is not attached has no activity, so nothing is registered,
                // though the log line still runs.
                fragment.activity?.let {
                    activityRef = WeakReference(it)
                    it.registerScreenCaptureCallback(it.mainExecutor, captureCallback)
                }
                if (Timber.treeCount > 0) {
                    Timber.tag("ScreenCaptureManager")
                    Timber.log(
                        Log.VERBOSE,
                        null as Throwable?,
                        "register fragment -> ${fragment.javaClass.simpleName}, weak ref -> ${activityRef?.get()}"
                    )
                }
            }

        }

    }

    fun unregisterFragment(fragment: BaseFragment) {
        when {
            captureCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                // Cleared before the log, so the logged weak ref is null here, whichever fragment
                // is passed.
                activityRef = null
                fragment.activity?.unregisterScreenCaptureCallback(captureCallback)
                if (Timber.treeCount > 0) {
                    Timber.tag("ScreenCaptureManager")
                    Timber.log(
                        Log.VERBOSE,
                        null as Throwable?,
                        "unregister fragment -> ${fragment.javaClass.simpleName}, weak ref -> ${activityRef?.get()}"
                    )
                }
            }

        }
    }
}
