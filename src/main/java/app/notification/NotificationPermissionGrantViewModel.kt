/*
 * Carries the telemetry helper and the use case that the grantPermission extension calls, and
 * keeps no state of its own.
 */
package app.notification

import androidx.lifecycle.ViewModel
import app.data.SetNotificationBannerPromptShownUseCase
import app.di6.NotificationAnalytics

class NotificationPermissionGrantViewModel(
    val notificationSettingsTelemetry: NotificationAnalytics,
    val markNotificationPermissionGrantUseCase: SetNotificationBannerPromptShownUseCase,
) : ViewModel()
