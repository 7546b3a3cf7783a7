package diagnostics

import android.util.Log

/**
 * Stand-in for the Mixpanel SDK's log helper (MPLog; Mixpanel is not served here): the warnings and
 * errors the app's tracker reports about Mixpanel calls go to the Android log.
 */
object TrackerLog {
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
