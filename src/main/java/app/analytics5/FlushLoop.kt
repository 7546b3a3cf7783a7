/*
 * Flushes PlayerListener every 30 seconds inside a coroutine scope until the scope stops being
 * active or PlayerListener.enabled is false. Flush errors go to errorLogFunction when one is set.
 * PlayerListener.running is set to false only when the loop exits because enabled is false, not
 * when it returns on an inactive scope.
 */
package app.analytics5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.concurrent.CancellationException

suspend fun CoroutineScope.flushLoop() {
    var wasCancelled = false
    while (true) {
        // A cancelled delay still gets one more flush before the scope is checked again.
        if (wasCancelled) {
            // This flush sits outside the try block, so an error thrown here leaves the loop
            // instead of being logged.
            PlayerListener.flush()
            wasCancelled = false
            continue
        }
        if (!isActive) {
            return
        }
        if (!PlayerListener.enabled) {
            break
        }
        try {
            PlayerListener.flush()
        } catch (error: Throwable) {
            PlayerListener.errorLogFunction?.invoke(error)
        }
        try {
            delay(30000L)
        } catch (e: CancellationException) {
            wasCancelled = true
        }
    }
    PlayerListener.running = false
}
