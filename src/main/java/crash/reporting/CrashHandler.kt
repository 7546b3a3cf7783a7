/*
 * Uncaught-exception handler that reports a crash only when some throwable in the cause chain has
 * an app stack frame. It then delegates to any previously installed handler.
 */
package crash.reporting

import app.registry.AdapterEventListener
import app.registry.CrashLogger
import app.registry.StackFrameFilter
import app.sdk.SdkHelper
import report.BuiltinSerializers

class CrashHandler(
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(
        t: Thread,
        e: Throwable
    ) {
        var previous: Throwable? = null
        var cause: Throwable? = e

        // Walk the cause chain, stopping when a throwable is its own cause
        while (cause != null && cause !== previous) {
            if (cause.stackTrace.any { StackFrameFilter.isAppFrame(it) }) {
                // Logs and reports the top-level throwable e, not the matching cause. The break
                // limits this to one report per crash.
                CrashLogger.logCrash(e)
                BuiltinSerializers.buildReport(e, AdapterEventListener.CrashReport).send()
                break
            }

            previous = cause
            cause = cause.cause
        }

        // Runs whether or not a report was sent, so default crash handling still follows.
        defaultHandler?.uncaughtException(t, e)
    }

    companion object {
        private val logger = SdkHelper()

        private var instance: CrashHandler? = null
    }
}
