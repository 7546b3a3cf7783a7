/*
 * Runs when a notification shown through the Clevertap SDK is clicked: it takes the wzrk_id extra
 * as the key, resolves the notification info from the local repository, marks it as
 * Clevertap-delivered, and reports an OPENED interaction to analytics. Any exception during lookup
 * or tracking is logged and sent to exception tracking instead of being thrown to the caller.
 */
package notification.handler

import tracking.TrackingUtils
import logging.Logger
import app.notification.analytics.NotificationAnalytics
import app.notification.workers.NotificationStatus
import app.notification2.NotificationDatabaseProvider
import com.valbeto.notification.model.NotificationInfo
import com.valbeto.notification.service.DBMessagingService

/**
 * Tracks the opened status of a notification shown via the Clevertap SDK.
 * Falls back to building the notification info from the extras when it is not stored.
 */
internal suspend fun DBMessagingService.clevertapClickTracker(
    extras: HashMap<String, Any?>,
) {
    // If the wzrk_id extra is missing or null, nothing is looked up or tracked and the function
    // returns quietly.
    val id = extras["wzrk_id"]?.toString() ?: return

    try {
        // The stored record is used when the repository has one, and deliveryTypes is overwritten
        // to CLEVERTAP_SDK in both cases.
        val notificationInfo = (NotificationDatabaseProvider.getRepository(this).getNotificationInfoById(id)
            ?: buildNotificationInfo(bundleFromMap(extras)))
            .apply { deliveryTypes = "CLEVERTAP_SDK" }

        Logger.d("NOTIFICATION: showNotificationViaClevertapSdk click 22 : $id")

        NotificationAnalytics.trackNotificationInteraction(
            NotificationAnalytics.notificationInfoToMap(notificationInfo),
            NotificationStatus.OPENED,
        )
    } catch (e: Exception) {
        Logger.tag("NOTIFICATION").d(
            "DBMessagingService : clevertap notification clicked tracking issue: ${e.message}",
        )

        TrackingUtils.logException(
            "notification_exception",
            "Clevertap Notification Clicked tracking issue: ${e.message}",
            e,
        )
    }
}
