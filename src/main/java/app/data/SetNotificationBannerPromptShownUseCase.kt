/*
 * Sets notificationPermissionGranted to true in the banner-prompt preferences each time execute
 * runs. The Unit parameter carries nothing, and repeated calls write the same value again.
 */
package app.data

import app.core.usecase.SuspendUseCase
import app.notifications2.NotificationBannerPromptPrefs
import kotlinx.coroutines.CoroutineDispatcher

class SetNotificationBannerPromptShownUseCase(
    private val notificationBannerPromptSharedPreferences: NotificationBannerPromptPrefs,
    dispatcher: CoroutineDispatcher,
): SuspendUseCase<Unit, Unit>(dispatcher) {

    override suspend fun execute(parameters: Unit) {
        notificationBannerPromptSharedPreferences.notificationPermissionGranted = true
    }
}
