/*
 * Reads the process lifecycle on every access. STARTED or RESUMED counts as foreground; CREATED,
 * as when all activities are stopped, does not.
 */
package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

/** Whether the app is in the foreground: some activity of the process is started. */
object AppForegroundState {
    val isForeground: Boolean
        get() = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
