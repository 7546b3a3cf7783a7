/*
 * Stores the db id and first install time in the same migration tracking prefs file used for the
 * old device id. The db id reads "-100" and the first install time null until set.
 */
package app.migration

import android.content.Context
import app.prefs.listeners.SharedPrefsStore
import app.prefs.listeners.SharedPrefFiles

/**
 * SharedPrefs for db id and installation related properties.
 */

class InstallTrackingPrefs(context: Context) : SharedPrefsStore(
    context, SharedPrefFiles.MIGRATION_TRACKING_PREF
) {
    var dbId by stringPref(InstallTrackingKey.DB_ID, "-100")
    var firstInstallTime by stringPref(
        InstallTrackingKey.FIRST_INSTALL_TIME,
        null
    )
}
