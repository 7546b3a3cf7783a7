/*
 * Applies one category change while loadingState shows progress. Only a Success also syncs sound
 * and sends telemetry, and both outcomes clear loading.
 */
package app.notification

import app.notification2.NotificationRepository
import app.result.Failure
import app.result.Success
import com.valbeto.libraries.notificationsettingsdatabase.entity.NotificationCategory

suspend fun NotificationSettingsViewModel.updateCategory(category: NotificationCategory) {
    loadingState.postValue(true)
    when (changeLocalSettingsUsecase(category)) {
        is Success -> {
            NotificationRepository.getInstance(context).setSoundEnabled(category.soundEnabled)
            // Telemetry gets the changed category together with the whole list, read after the
            // change succeeded.
            val categories = notificationSettingsRepository.getAllCategories()
            notificationSettingsTelemetry.trackCategoriesToggled(category, categories)
            loadingState.postValue(false)
        }
        is Failure -> loadingState.postValue(false)
    }
}
