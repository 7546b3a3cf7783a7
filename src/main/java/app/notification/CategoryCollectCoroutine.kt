package app.notification

import app.result.Success
import com.valbeto.libraries.notificationsettingsdatabase.entity.NotificationCategory

suspend fun NotificationSettingsViewModel.collectCategory(category: NotificationCategory) {
    loadingState.postValue(true)
    // Loading is cleared only on success; a failed emission leaves the indicator showing.
    postNotificationUsecase(category).collect {
        if (it is Success) {
            loadingState.postValue(false)
        }
    }
}
