/*
 * Not a fun interface, so Kotlin callers implement it with an object expression.
 */
package magazine

import android.view.View

/** Told when the user taps retry on a screen's error layout. */
interface RetryListener {
    fun onRetry(view: View)
}
