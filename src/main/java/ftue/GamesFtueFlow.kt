/*
 * Sends whether the games section was visited as a Success, then lets a kind 3 observer re-send it
 * on each change.
 */
package ftue

import app.prefs.listeners.SharedPrefsStore
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.ProducerScope
import app.result.Success

suspend fun ProducerScope<Any>.GamesFtueFlow(
    sp: SharedPrefsStore,
    ftueManager: FtueManager
) {
    send(Success(ftueManager.ftueSharedPreferences.hasVisitedGamesSection))
    FtueSharedPrefObserver(
        this,
        ftueManager,
        3
    ).let {
        sp.observeChanges(it)
        // Unregisters from sp once the flow closes.
        return@GamesFtueFlow awaitClose {
            sp.removeListener(it)
        }
    }
}
