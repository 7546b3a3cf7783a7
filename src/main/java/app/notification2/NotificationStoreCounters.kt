/*
 * Extension members on NotificationRepository. currentShowCount reads and writes an int in the
 * notification preferences under the key "current_show_count", with a default of 0. The other
 * functions forward to the repository's own save method, its settings and its token store.
 */
package app.notification2

import app.notification.parcel.TrackingConfig
import app.notification3.NotificationPrefDataSource
import app.prefs.listeners.KeyedPreference
import com.valbeto.notification.model.NotificationInfo
import app.notification3.NotificationTokenStore

/*
 * What NotificationHelper2 reads through NotificationStore (= NotificationRepository): the count of
 * pushed notifications shown so far, which cycles their ids through 1..maxShowCount, kept in the
 * notification preferences file, and the save of a shown notification with its insert type.
 */

private enum class NotificationStoreKey : KeyedPreference {
    CURRENT_SHOW_COUNT;

    override fun getKey(): String = name.lowercase()
}

/**
 * The property has no backing field. Each get or set builds a fresh delegate from getDataSource,
 * so the value lives only in preferences.
 */
var NotificationRepository.currentShowCount: Int
    get() {
        // Reads 0 until a count has been written.
        val value by NotificationPrefDataSource.getDataSource(context)
            .intPref(NotificationStoreKey.CURRENT_SHOW_COUNT, 0)
        return value
    }
    set(count) {
        var value by NotificationPrefDataSource.getDataSource(context)
            .intPref(NotificationStoreKey.CURRENT_SHOW_COUNT, 0)
        value = count
    }

/**
 * saveNotification and insertNotification call saveNotificationOnDb with the same arguments, so
 * the two behave the same.
 */
suspend fun NotificationRepository.saveNotification(notificationInfo: NotificationInfo, insertType: Int) =
    saveNotificationOnDb(notificationInfo, insertType)

/** The notification settings under the name DBMessagingService reads: the [TrackingConfig] of a push. */
fun NotificationRepository.getNotificationSettings(): TrackingConfig = notificationSettings

/** Stores a received push with its insert type (the delivery type the tracker reads). */
suspend fun NotificationRepository.insertNotification(notificationInfo: NotificationInfo, insertType: Int) =
    saveNotificationOnDb(notificationInfo, insertType)

/** The store of the token and its server flag (FcmTokenUpdater resets the flag for a new token). */
fun NotificationRepository.getSettingsStore(): NotificationTokenStore = prefDatasource
