/*
 * Extension functions on NotificationTokenStore that read and write notification values. The token
 * and its server flag go through the store's own helpers, and the tracked time and the
 * repository-only flags go through delegated preferences of NotificationPrefDataSource. The
 * background-receipt flag is kept in the onboarding preferences instead. Each call builds a local
 * delegate, so no value is cached between calls.
 */
package app.notification2

import android.content.Context
import app.notification3.NotificationPrefDataSource
import app.notification3.NotificationTokenStore
import app.prefs.listeners.KeyedPreference

/*
 * The notification preferences that NotificationRepository reads through its token store: the
 * token itself and its server flag (NotificationTokenStore), the tracked time (NotificationPrefDataSource)
 * and the few values that only the repository keeps, in the same notification preferences file.
 */

/** Keys of the values only the notification repository keeps. */
enum class NotificationRepositoryPrefKey : KeyedPreference {
    APP_OPENED_FIRST_TIME_AFTER_INSTALL,
    BATCH_LAST_SYNC_SCHEDULE_TIME,
    STICKY_NOTIFICATION_VISIBLE,
    NOTIFICATION_RECEIVED_IN_BACKGROUND;

    /**
     * Key strings are lower-cased names; for example, BATCH_LAST_SYNC_SCHEDULE_TIME is stored as
     * "batch_last_sync_schedule_time".
     */
    override fun getKey(): String = name.lowercase()
}

/**
 * Gives the store's onboardingSharedPreferences the shorter name preferences.
 */
val NotificationTokenStore.preferences get() = onboardingSharedPreferences

/**
 * The receiver is not used, and the token comes from the static helper with the given context.
 */
fun NotificationTokenStore.getFCMToken(context: Context): String? = NotificationTokenStore.getNotificationToken(context)

fun NotificationTokenStore.saveFCMToken(context: Context, token: String) {
    NotificationTokenStore.saveNotificationToken(context, token)
}

/**
 * onTokenRegistered and saveFlag both call setTokenRegisteredOnServer, so either one records the
 * same flag.
 */
fun NotificationTokenStore.onTokenRegistered(context: Context, registered: Boolean) =
    setTokenRegisteredOnServer(context, registered)

fun NotificationTokenStore.getTrackedTimestamp(context: Context): Long =
    NotificationPrefDataSource.getDataSource(context).trackedTimestamp

/** The notification settings store (system switch, disabled channels, tracked time). */
fun NotificationTokenStore.getNotificationSettings(context: Context): NotificationPrefDataSource =
    NotificationPrefDataSource.getDataSource(context)

/**
 * The default is true, so this reads true until false has been written.
 */
fun NotificationTokenStore.isAppOpenedFirstTimeAfterInstall(context: Context): Boolean {
    val value by NotificationPrefDataSource.getDataSource(context)
        .booleanPref(NotificationRepositoryPrefKey.APP_OPENED_FIRST_TIME_AFTER_INSTALL, true)
    return value
}

fun NotificationTokenStore.setisAppOpenedFirstTimeAfterInstall(context: Context, openedFirstTime: Boolean) {
    var value by NotificationPrefDataSource.getDataSource(context)
        .booleanPref(NotificationRepositoryPrefKey.APP_OPENED_FIRST_TIME_AFTER_INSTALL, true)
    value = openedFirstTime
}

/** When the batch delivery tracking last ran (0 before the first run). */
fun NotificationTokenStore.getBatchLastSyncScheduleTime(context: Context): Long {
    // Reads 0 until the first write.
    val value by NotificationPrefDataSource.getDataSource(context)
        .longPref(NotificationRepositoryPrefKey.BATCH_LAST_SYNC_SCHEDULE_TIME, 0L)
    return value
}

fun NotificationTokenStore.setBatchLastSyncScheduleTime(context: Context, timestamp: Long) {
    var value by NotificationPrefDataSource.getDataSource(context)
        .longPref(NotificationRepositoryPrefKey.BATCH_LAST_SYNC_SCHEDULE_TIME, 0L)
    value = timestamp
}

fun NotificationTokenStore.setStickyNotificationVisibility(context: Context, isVisible: Boolean) {
    var value by NotificationPrefDataSource.getDataSource(context)
        .booleanPref(NotificationRepositoryPrefKey.STICKY_NOTIFICATION_VISIBLE, false)
    value = isVisible
}

/** Stores whether the server has the token ([saveFlag] false: a new token is to be sent). */
fun NotificationTokenStore.saveFlag(context: Context, registered: Boolean) =
    setTokenRegisteredOnServer(context, registered)

/**
 * Whether a push arrived while the app was in the background (DBMessagingService sets it; the
 * autostart prompt is not offered then). Kept in the onboarding prefs next to the token flag.
 */
val NotificationTokenStore.notificationReceivedInBackground: Boolean
    get() {
        // get() fetches the onboarding preferences on each read. This key is kept in the
        // onboarding file, not in the notification preferences file that the other repository keys
        // use.
        val value by onboardingSharedPreferences.get()
            .booleanPref(NotificationRepositoryPrefKey.NOTIFICATION_RECEIVED_IN_BACKGROUND, false)
        return value
    }

/**
 * Writes through the same key and file as the getter above, so the value reads back there.
 */
fun NotificationTokenStore.saveNotificationReceivedInBackground(received: Boolean) {
    var value by onboardingSharedPreferences.get()
        .booleanPref(NotificationRepositoryPrefKey.NOTIFICATION_RECEIVED_IN_BACKGROUND, false)
    value = received
}
