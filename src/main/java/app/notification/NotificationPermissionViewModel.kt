/*
 * Backs the notification permission screen. Creating it records the screen as shown and sends an
 * opened event, and trackPermissionSkipped reports a skip with its mode. The markPermissionGrant
 * extension calls the third use case.
 */
package app.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import tracking.TrackingUtils
import app.data.SetNotificationBannerPromptShownUseCase
import app.data.SetOnboardingDoneUseCase
import app.di6.NotificationAnalytics
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import kotlinx.coroutines.launch

class NotificationPermissionViewModel(
    val notificationSettingsTelemetry: NotificationAnalytics,
    val updateNotificationPermissionShownUseCase: SetOnboardingDoneUseCase,
    val markNotificationPermissionGrantUseCase: SetNotificationBannerPromptShownUseCase,
) : ViewModel() {
    init {
        // The use case runs in viewModelScope, so it is cancelled if the view model is cleared
        // first, and the tracking call below does not wait for it.
        viewModelScope.launch {
            updateNotificationPermissionShownUseCase(Unit)
        }
        TrackingManager.trackEvent(
            "Notification Permission Screen Opened",
            mapOf("Source" to notificationSettingsTelemetry.screenInfo.current),
            TrackingOptions(true, true, false, true),
        )
    }

    fun trackPermissionSkipped(mode: String) {
        // The same map serves as both super properties and user attributes, and it marks
        // notifications as disabled.
        val userAttributes = mapOf("Android Notification Status" to "Disabled")
        TrackingUtils.sendUserEvent(
            analytics = TrackingManager,
            eventName = "Notification Permission Skipped",
            eventProperties = mapOf(
                "Source" to notificationSettingsTelemetry.screenInfo.current,
                "Mode" to mode,
            ),
            superProperties = userAttributes,
            userAttributes = userAttributes,
            options = TrackingOptions(true, true, false, true),
        )
    }
}
