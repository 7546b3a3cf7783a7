/*
 * Builds one shared NotificationPrefDataSource on the notification preference file and caches it,
 * checking again under a lock before creating it.
 */
package app.notification3

import android.content.Context
import app.prefs.listeners.SharedPrefFiles as PreferenceFile

class NotificationPrefsProvider {

    fun getDataSource(context: Context): NotificationPrefDataSource = NotificationPrefDataSource.instance
        ?: synchronized(this) {
            NotificationPrefDataSource.instance
                ?: NotificationPrefDataSource(context, PreferenceFile.NOTIFICATION_PREF)
        }.also { NotificationPrefDataSource.instance = it }
}
