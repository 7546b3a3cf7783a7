package app.bottomsheet

import app.bottomsheet.cache.BottomSheetDaoHolder
import app.prefs.listeners.UserAccountPrefs
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Groups what saving bottom sheets needs: the dispatcher used for the preference write, the DAO
 * holder and the prefs holding the update time.
 */
class BottomSheetLocalStore(
    val dispatcher: CoroutineDispatcher,
    val bottomSheetDao: BottomSheetDaoHolder,
    val appDefaultSharedPreferences: UserAccountPrefs,
)
