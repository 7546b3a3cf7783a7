/*
 * A completed or already cancelled job reports isActive false, so cancel is skipped for it.
 */
package coroutines

import kotlinx.coroutines.Job

/** Cancels the job if it is still running; an absent or finished job is left alone. */
fun Job?.cancelIfActive() {
    if (this?.isActive == true) cancel()
}
