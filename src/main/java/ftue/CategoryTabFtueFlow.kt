/*
 * Sends the stored category tab tip state, then registers a kind 2 observer that re-sends it on
 * change.
 */
package ftue

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.ProducerScope

suspend fun ProducerScope<Any>.CategoryTabFtueFlow(
        ftueMgr: FtueManager,
        ftueManager: FtueManager,
) {
    send(
            ftueMgr.ftueSharedPreferences.categoryPreferenceTabFtueState()
    )
    FtueSharedPrefObserver(
            this,
            ftueMgr,
            2
    ).let {
        ftueManager.ftueSharedPreferences.observeChanges(it)
        // Keeps the producer open until cancellation, then removes the observer.
        return@CategoryTabFtueFlow awaitClose {
            ftueManager.ftueSharedPreferences.removeObserver(it)
        }
    }
}
