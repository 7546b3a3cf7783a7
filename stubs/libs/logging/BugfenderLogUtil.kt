package logging

import android.util.Log

/**
 * Stand-in for the app's Bugfender log helper (the Bugfender SDK is not in the build and its
 * service cannot be reached from here): a verbose message goes to the Android log under the tag
 * "Bugfender"; nothing is uploaded.
 */
object BugfenderLogUtil {
    @JvmStatic
    fun v(message: String) {
        Log.v("Bugfender", message)
    }
}
