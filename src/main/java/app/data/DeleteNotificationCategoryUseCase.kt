/*
 * Deletes the given notification category row through the category DAO of the local data source.
 * execute only forwards its parameter to deleteCategory.
 */
package app.data

import app.core.usecase.SuspendUseCase
import app.subscription.mapper.NotificationAutoStartDataSources
import com.valbeto.libraries.notificationsettingsdatabase.entity.NotificationCategory
import kotlinx.coroutines.CoroutineDispatcher

class DeleteNotificationCategoryUseCase(
    private val notificationSettingsRepository: NotificationAutoStartDataSources,
    coroutineDispatcher: CoroutineDispatcher
): SuspendUseCase<NotificationCategory, Unit>(coroutineDispatcher) {
    private suspend fun deleteCategory(notificationCategory: NotificationCategory) {
        val dao = notificationSettingsRepository.localDataSource.notificationCategoryDao
        // No lookup happens first, so what occurs for a row that is not stored depends entirely on
        // the DAO.
        dao.delete(notificationCategory)
    }

    override suspend fun execute(parameters: NotificationCategory) {
        return deleteCategory(parameters)
    }
}
