/*
 * Sends the visited-from-settings games flag as a Success, then lets a kind 4 observer re-send it
 * on each change.
 */
package ftue

import app.prefs.listeners.SharedPrefsStore
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.ProducerScope
import app.result.Success

suspend fun ProducerScope<Any>.GamesSettingsFtueFlow(
    sp: SharedPrefsStore,
    ftueManager: FtueManager
) {
    send(Success(ftueManager.ftueSharedPreferences.hasVisitedGamesSectionFromSettings))
    FtueSharedPrefObserver(
        this,
        ftueManager,
        4
    ).let {
        sp.observeChanges(it)
        // callbackFlow needs this suspension; it ends by unregistering the observer.
        awaitClose {
            sp.removeListener(it)
        }
    }
}
