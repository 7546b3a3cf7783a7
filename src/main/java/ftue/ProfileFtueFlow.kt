/*
 * Sends the stored bookmark profile tip state as a Success, then lets a kind 0 observer re-send it
 * on change.
 */
package ftue

import app.prefs.listeners.SharedPrefsStore
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.ProducerScope
import app.result.Success

// ftue profile
suspend fun ProducerScope<Any>.ProfileFtueFlow(
    sp: SharedPrefsStore,
    ftueManager: FtueManager
) {
    // The stored number indexes FtueState.values(), so it must be a valid ordinal.
    send(Success(FtueState.values()[ftueManager.ftueSharedPreferences.bookmarkProfileFtueState()]))
    FtueSharedPrefObserver(
        this,
        ftueManager,
        0
    ).let {
        sp.observeChanges(it)
        return@ProfileFtueFlow awaitClose {
            sp.removeListener(it)
        }
    }
}
