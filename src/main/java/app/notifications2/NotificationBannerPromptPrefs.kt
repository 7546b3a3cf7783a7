/*
 * Keeps the feed banner's session counter and the last known notification-permission flag in their
 * own preferences file, each read and written through a keyed delegate.
 */
package app.notifications2

import android.app.Application
import app.prefs.listeners.KeyedPreference
import app.prefs.listeners.SharedPrefFiles
import app.prefs.listeners.SharedPrefsStore

/** State of the notification-permission banner of the feed. */
class NotificationBannerPromptPrefs(application: Application) :
    SharedPrefsStore(application, SharedPrefFiles.NOTIFICATION_BANNER_PROMPT) {

    /** Sessions counted since the banner was last shown. */
    var notificationBannerSessionCount: Long by longPref(Key.NOTIFICATION_BANNER_SESSION_COUNT, 0L)

    var notificationPermissionGranted: Boolean by booleanPref(Key.NOTIFICATION_PERMISSION_GRANTED, false)

    private enum class Key(private val prefKey: String) : KeyedPreference {
        NOTIFICATION_BANNER_SESSION_COUNT("notification_banner_session_count"),
        NOTIFICATION_PERMISSION_GRANTED("notification_permission_granted"),
        ;

        // Returns the explicit string instead of the enum name, so renaming a constant leaves its
        // stored key unchanged.
        override fun getKey(): String = prefKey
    }
}
