package app.bottomsheet

import app.bottomsheet.cache.BottomSheetDaoHolder
import app.prefs.listeners.UserAccountPrefs
import com.valbeto.libraries.appcoredatabase.bottomsheet.BottomSheetStateEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Groups what saving bottom sheets needs: the dispatcher used for the preference write, the DAO
 * holder and the prefs holding the update time.
 */
class BottomSheetLocalStore(
    val dispatcher: CoroutineDispatcher,
    val bottomSheetDao: BottomSheetDaoHolder,
    @JvmField val appDefaultSharedPreferences: UserAccountPrefs,
) {
    /** When the sheets were last refreshed (0 before the first refresh), read on [dispatcher]. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getBottomSheetCreationTime(): Long =
        withContext(dispatcher, BottomSheetTtlReader(this, null) as suspend CoroutineScope.() -> Long)

    /** Marks the given sheets as shown. */
    suspend fun saveState(states: List<BottomSheetStateEntity>) {
        bottomSheetDao.insertStates(states)
    }
}
