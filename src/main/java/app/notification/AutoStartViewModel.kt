package app.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.data.NotificationDefaultInfoUseCase
import app.di6.AutoStartPermissionHelper
import app.di6.NotificationAnalytics

class AutoStartViewModel(
    getNotificationAutostartUsecase: NotificationDefaultInfoUseCase,
    val autoStartPermissionHelper: AutoStartPermissionHelper,
    val notificationSettingsTelemetry: NotificationAnalytics,
) : ViewModel() {
    /**
     * Built once when the view model is created; the flow is collected only while the LiveData has
     * an active observer.
     */
    val autostartState = getNotificationAutostartUsecase(Unit).asLiveData()
}
