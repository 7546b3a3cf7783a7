/*
 * Sends the stored category profile tip state, then registers a kind 1 observer that re-sends it
 * on each change.
 */
package ftue

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.ProducerScope

suspend fun ProducerScope<Any>.CategoryFtueFlow(
        ftueSharedPreferences: FtueManager,
        ftueManager: FtueManager,
) {
    send(
            ftueSharedPreferences.ftueSharedPreferences.categoryPreferenceProfileFtueState
    )
    FtueSharedPrefObserver(
            this,
            ftueSharedPreferences,
            1
    ).let {
        ftueManager.ftueSharedPreferences.observeChanges(it)
        // Suspends until the collector cancels, then unregisters the observer.
        return@CategoryFtueFlow awaitClose {
            ftueManager.ftueSharedPreferences.removeObserver(it)
        }
    }
}
