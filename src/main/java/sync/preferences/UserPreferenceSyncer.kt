/*
 * Reads the stored city-order revision from the default shared preferences, on the injected
 * dispatcher.
 */
package sync.preferences

import app.prefs2.SharedPreferencesHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** Local side of the user-preference sync: the city-order revision stored on the device. */
class UserPreferenceSyncer(
    private val dispatcher: CoroutineDispatcher,
    val dataSource: SharedPreferencesHolder,
) {
    /** The stored city-order revision (the revision of the last sync). */
    suspend fun getLastSyncTime(): Long = withContext(dispatcher) {
        // Read inside withContext, so the preference access runs on the dispatcher and not on the
        // caller's thread.
        dataSource.appDefaultSharedPreferences.userPrefCityOrderRevisionVersion
    }
}
