/*
 * Handles a new FCM token by first clearing a stored settings flag and then passing the token to
 * StickyNotificationUseCase, which runs on the IO dispatcher.
 */
package notification.handler

import coroutines.CoroutineDispatchers
import app.notification2.NotificationDatabaseProvider
import app.notification2.getSettingsStore
import app.notification2.saveFlag
import app.notification4.StickyNotificationUseCase
import com.valbeto.notification.model.FCMTokenInfo
import com.valbeto.notification.service.DBMessagingService

suspend fun DBMessagingService.fcmTokenUpdater(fcmTokenInfo: FCMTokenInfo) {
    val repository = NotificationDatabaseProvider.getRepository(this)
    // Reset the stored flag before the token is handed to the use case
    repository.getSettingsStore().saveFlag(repository.context, false)
    // This runs only after saveFlag returns, because both are sequential suspend calls in this
    // function.
    StickyNotificationUseCase(
        repository = NotificationDatabaseProvider.getRepository(this),
        dispatcher = CoroutineDispatchers.io,
    ).invoke(fcmTokenInfo)
}
