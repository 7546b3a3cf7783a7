/*
 * Reads and writes the old device id in the migration tracking prefs file, which reads "-100"
 * until a value is stored.
 */
package app.migration

import android.content.Context
import app.prefs.listeners.SharedPrefsStore
import app.prefs.listeners.SharedPrefFiles

/**
 * SharedPrefs holding the previously stored device id.
 */

class DeviceIdMigrationPrefs(context: Context) : SharedPrefsStore(context,
    SharedPrefFiles.MIGRATION_TRACKING_PREF
) {
    var oldDeviceId by stringPref(DeviceIdPrefKey.KEY_DEVICE_ID, "-100")
}
