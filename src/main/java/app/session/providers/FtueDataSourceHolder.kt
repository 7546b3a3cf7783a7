/*
 * Exposes one first-time-use flag from shared preferences as a flow, and writes the flag for
 * visiting the video section. The flow sends the stored value first and only then registers a
 * change listener. It ends by unregistering that listener when the collector stops.
 */
package app.session.providers

import android.content.SharedPreferences
import ftue.FtueKey
import ftue.FtueManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class FtueDataSourceHolder(
    val ftueLocalDataSource: FtueManager
)
{
    /** The stored flag of [key] (false when unset), then its value after each change. */
    fun observeFtueFlag(key: FtueKey): Flow<Boolean> = callbackFlow {
        val preferences = ftueLocalDataSource.ftueSharedPreferences.getSharedPreferences()
        // A change to any other key is ignored. trySend returns without suspending, so the
        // preferences callback never waits on a slow collector.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changedKey ->
            if (changedKey == key.key) trySend(prefs.getBoolean(key.key, false))
        }
        send(preferences.getBoolean(key.key, false))
        preferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    fun setHasVisitedVideoSection(visited: Boolean) {
        ftueLocalDataSource.ftueSharedPreferences.hasVisitedVideoSection = visited
    }
}
