/*
 * Forwards any thrown error to Analytics2.reportError, so it can be passed where a function is
 * expected.
 */
package app.analytics5

import diagnostics.reportError

object ErrorLogFunction : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Analytics2.reportError(error)
    }
}
