package home

import android.app.Application
import app.prefs.listeners.SharedPrefsStore
import app.prefs.listeners.SharedPrefFiles

/**
 * Preference store backed by the file named SharedPrefFiles.HOME_PREF.
 */
class HomeSharedPreferences(application: Application) : SharedPrefsStore(application, SharedPrefFiles.HOME_PREF) {
    /**
     * Reads false until the key has been written.
     */
    val hasUserConfigUpdated by booleanPref(HomePreferenceKey.USER_CONFIG_UPDATED,false)
}
