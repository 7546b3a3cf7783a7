/*
 * Preference keys for the notification-centre counts; each stored key is its name in lower case,
 * such as "news_count".
 */
package notificationcenter

import app.prefs.listeners.KeyedPreference

/** Keys of NotificationCountStore (notification centre counts). */
enum class NotificationCountKeys : KeyedPreference {
    COUNT_OFFSET,
    NEWS_COUNT,
    SOCIAL_COUNT,
    ;

    override fun getKey(): String = name.lowercase()
}
