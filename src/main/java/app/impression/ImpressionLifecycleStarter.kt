/*
 * Sends the shared impression queue on a fixed timer while the owner is at least STARTED. The loop
 * is cancelled when the owner falls below STARTED and starts again when it returns.
 */
package app.impression

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import timber.log.Timber

class ImpressionLifecycleStarter(
    private val owner: LifecycleOwner,
    private val tracker: ImpressionActivityCallbacks,
) {

    /**
     * Suspends until the owner is destroyed.
     */
    suspend fun start() {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Flushes pending impressions every 30 seconds while started
            while (isActive) {
                // Each restart waits the full 30 seconds before its first send.
                delay(30000)
                Timber.v("APP ImpressionTracker : flush")
                tracker.tracker.sendImpressionPreviews()
            }
        }
    }
}
