package app.logging

import android.content.Context
import android.util.Log

/**
 * Stand-in for the app's dev-mode remote logger, which sends a dev-mode user's logs to Bugfender
 * (the Bugfender SDK is not in the build and its service cannot be reached from here): init and
 * the user id are kept and written to the Android log under the tag "DevLogger"; nothing is
 * uploaded.
 */
object DevLogger {
    @Volatile
    var initialised: Boolean = false
        private set

    @Volatile
    var userId: String? = null
        private set

    fun init(context: Context) {
        initialised = true
        Log.i("DevLogger", "dev logging on for ${context.packageName}")
    }

    fun setUserId(id: String?) {
        userId = id
        Log.i("DevLogger", "dev logging user $id")
    }
}
