/*
 * Wraps an error listener call as a Runnable so it can be posted; run hands the stored error to
 * the listener in the same way whatever kind holds.
 */
package app.dispatch2

import app.errors.ErrorInfo
import app.listeners.ErrorListener

class ErrorDispatchRunnable(
     val listener: ErrorListener,
     val error: ErrorInfo,
     val kind: Int
) : Runnable {
    override fun run() {
        when(kind) {
            0 -> {
                val error = error
                listener.onError(error)
                return
            }
            else -> {
                val error = error
                listener.onError(error)
                return
            }
        }
    }
}
