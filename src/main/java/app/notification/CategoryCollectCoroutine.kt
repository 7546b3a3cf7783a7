package app.notification

import app.result.Success
import com.valbeto.libraries.notificationsettingsdatabase.entity.NotificationCategory

suspend fun NotificationSettingsViewModel.collectCategory(category: NotificationCategory) {
    loadingState.postValue(true)
    // Loading is cleared on success, and again once the flow finishes whatever it emitted.
    postNotificationUsecase(category).collect {
        if (it is Success) {
            loadingState.postValue(false)
        }
    }
    loadingState.postValue(false)
}
