/*
 * Describes the app's own processes and gates log output under the FirebaseCrashlytics tag.
 * getSameUidProcesses reads running processes from ActivityManager, keeps those sharing the app's
 * uid and flags the one named like the app's process. Each log helper checks isLoggable before
 * writing.
 */
package crashlytics

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import app.facebook.ProcessInfo
import com.google.firebase.messaging.p_2

internal object CrashlyticsLogger {

    /**
     * Builds a record for one process with builder.c_2 always false, unlike getSameUidProcesses,
     * which sets it per process.
     */
    fun buildProcessDetails(processName: String, pid: Int, importance: Int = 0): ProcessInfo {
        val builder = p_2(2, false)
        builder.b = processName
        builder.d = pid
        builder.e = importance
        builder.c_2 = false
        return builder.b()
    }

    fun getSameUidProcesses(context: Context): List<ProcessInfo> {
        val appUid = context.applicationInfo.uid
        val appProcessName = context.applicationInfo.processName
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val runningAppProcesses = activityManager?.runningAppProcesses

        // A missing ActivityManager or process list yields an empty list, while a process whose
        // processName is null throws.
        return runningAppProcesses.orEmpty()
            .filterNotNull()
            .filter { it.uid == appUid }
            .map { process ->
                val builder = p_2(2, false)
                builder.b = process.processName ?: throw NullPointerException("Null processName")
                builder.d = process.pid
                builder.e = process.importance
                // True only for the process whose name equals the application's declared
                // processName.
                builder.c_2 = process.processName == appProcessName
                builder.b()
            }
    }

    fun isLoggable(level: Int): Boolean {
        // INFO and above always pass; DEBUG and VERBOSE pass only when the tag's level is enabled.
        return Log.INFO <= level || Log.isLoggable(
            "FirebaseCrashlytics",
            level
        )
    }

    fun logDebug(message: String) {
        if (isLoggable(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message, null)
        }
    }

    fun logVerbose(message: String) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
    }

    fun logWarning(message: String, exception: Exception) {
        if (isLoggable(Log.WARN)) {
            Log.w("FirebaseCrashlytics", message, exception)
        }
    }

}
