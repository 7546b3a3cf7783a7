package app.notification3

import android.content.Context
import app.prefs.listeners.SharedPrefFiles
import app.prefs.listeners.SharedPrefsStore

/**
 * The notification preferences file (push token and whether the server has it). One instance per
 * process, built by [NotificationPrefsProvider].
 */
class NotificationPrefDataSource(context: Context, file: SharedPrefFiles) : SharedPrefsStore(context, file) {

    companion object {
        @Volatile
        var instance: NotificationPrefDataSource? = null

        fun getDataSource(context: Context): NotificationPrefDataSource =
            NotificationPrefsProvider().getDataSource(context)
    }
}
