/*
 * Sends the stored video section visited value unwrapped, then registers an observer whose kind 5
 * falls to the observer's else branch.
 */
package ftue

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.ProducerScope

suspend fun ProducerScope<Any>.VideoSectionFtueFlow(
    ftueSharedPreferences: FtueManager,
    ftueManager: FtueManager
) {
    send(
        ftueSharedPreferences.ftueSharedPreferences.hasVisitedVideoSection
    )
    FtueSharedPrefObserver(
        this,
        ftueSharedPreferences,
        5
    ).let {
        ftueManager.ftueSharedPreferences.observeChanges(it)
        // Removes the observer once collection stops.
        return@VideoSectionFtueFlow awaitClose { ftueManager.ftueSharedPreferences.removeObserver(it) }
    }
}
