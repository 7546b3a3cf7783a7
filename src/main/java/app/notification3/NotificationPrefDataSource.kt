/*
 * Stores the last recorded notification-settings snapshot in one SharedPreferences file: the time
 * it was taken, the system permission state and the channels that were switched off. Each value is
 * a delegated property, and the companion gives a process-wide holder and a factory call.
 */
package app.notification3

import prefkeys.NotificationPrefKey

import android.content.Context
import app.prefs.listeners.SharedPrefFiles
import app.prefs.listeners.SharedPrefsStore

/**
 * The notification preferences file (push token and whether the server has it). One instance per
 * process, built by [NotificationPrefsProvider].
 */
class NotificationPrefDataSource(context: Context, file: SharedPrefFiles) : SharedPrefsStore(context, file) {

    /** When the notification settings were last tracked (0 = never). */
    var trackedTimestamp by longPref(NotificationPrefKey.TRACKED_TIMESTAMP, 0L)

    /** Whether the system let the app post notifications at the last tracking. */
    var systemNotificationStatus by booleanPref(NotificationPrefKey.SYSTEM_NOTIFICATION_STATUS, false)

    /** The names of the notification channels the user had switched off at the last tracking. */
    var disabledChannels by stringSetPref(NotificationPrefKey.DISABLED_CHANNELS, emptySet())

    companion object {
        // @Volatile makes a write to instance visible to every thread that reads it, but it does
        // not make a check-then-set on it atomic.
        @Volatile
        var instance: NotificationPrefDataSource? = null

        // Builds a new NotificationPrefsProvider on every call and returns its result, so that
        // provider decides whether instances are shared.
        fun getDataSource(context: Context): NotificationPrefDataSource =
            NotificationPrefsProvider().getDataSource(context)
    }
}
