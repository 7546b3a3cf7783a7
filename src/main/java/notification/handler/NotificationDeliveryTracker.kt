/*
 * Records that a notification was displayed: it stores the info together with the delivery type
 * currently set in the notification settings, may send a display analytics event, and then
 * schedules batched status tracking.
 */
package notification.handler

import app.config.keys.RemoteConfigKeys
import app.notification.analytics.NotificationAnalytics
import app.notification.work.WorkScheduler
import app.notification2.NotificationDatabaseProvider
import app.notification2.getNotificationSettings
import app.notification2.insertNotification
import app.features2.FeatureResolver
import com.valbeto.notification.model.NotificationInfo
import com.valbeto.notification.service.DBMessagingService

internal suspend fun DBMessagingService.notificationDeliveryTracker(
    notificationInfo: NotificationInfo,
) {
    // The settings are read before the insert, so the stored row carries the delivery type
    // configured at this moment.
    val deliveryType = NotificationDatabaseProvider.getRepository(this).getNotificationSettings().deliveryType
    NotificationDatabaseProvider.getRepository(this).insertNotification(notificationInfo, deliveryType)

    // A display event is sent when the remote flag notificationOldTrackingEnable is on, and always
    // for notificationId 10001, whatever the flag says.
    if (FeatureResolver.getConfigValue(RemoteConfigKeys.notificationOldTrackingEnable) || notificationInfo.notificationId == 10001) {
        NotificationAnalytics.trackNotificationDisplayed(NotificationAnalytics.notificationInfoToMap(notificationInfo))
    }

    // Enqueue batched notification status
    WorkScheduler.scheduleBatchTracking(this)
}
