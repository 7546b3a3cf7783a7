package app.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.data.NotificationDefaultInfoUseCase
import app.di6.AutoStartPermissionHelper
import app.di6.NotificationAnalytics
import app.location.model.NotificationAutoStartInfo
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import com.valbeto.features.notificationsettings.ui.view.AutoStartSettingsEvent
import kotlinx.coroutines.flow.map

class AutoStartViewModel(
    getNotificationAutostartUsecase: NotificationDefaultInfoUseCase,
    val autoStartPermissionHelper: AutoStartPermissionHelper,
    val notificationSettingsTelemetry: NotificationAnalytics,
) : ViewModel() {
    /**
     * Built once when the view model is created; the flow is collected only while the LiveData has
     * an active observer. Each prompt info found for this phone's brand opens the prompt.
     */
    val autostartState = getNotificationAutostartUsecase(Unit)
        .map<NotificationAutoStartInfo, AutoStartSettingsEvent> { AutoStartSettingsEvent.OpenPrompt(it) }
        .asLiveData()

    /** The sheet was closed other than by its next button; same attributes as the click event. */
    fun trackNotificationPromptDismissed(promptTitle: String) = trackAutoStartPrompt("In-App Prompt Dismissed", promptTitle)

    /** An auto-start prompt [event] (clicked or dismissed) with the prompt's attributes. */
    fun trackAutoStartPrompt(event: String, promptTitle: String) {
        TrackingManager.trackEvent(
            event,
            mapOf(
                "Source" to notificationSettingsTelemetry.screenInfo.prev,
                "Prompt Type" to "Pop-Up",
                "Prompt Title" to promptTitle,
                "Prompt Category" to "Notification Autostart",
                "Prompt Position" to "Bottom",
            ),
            TrackingOptions(false, false, false, false, 63),
        )
    }
}
