/*
 * lowercase() uses the invariant locale, so each key, such as "disabled_channels", stays the same
 * under any device language.
 */
package prefkeys

import app.prefs.listeners.KeyedPreference

/** Keys of the notification preferences; the key is the lower-case name ("notification_token"). */
enum class NotificationPrefKey : KeyedPreference {
    NOTIFICATION_TOKEN,
    NOTIFICATION_TOKEN_REGISTERED,
    TRACKED_TIMESTAMP,
    SYSTEM_NOTIFICATION_STATUS,
    DISABLED_CHANNELS;

    override fun getKey(): String = name.lowercase()
}
