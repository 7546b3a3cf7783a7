package app.data

import app.core.usecase.FlowUseCase
import app.result.Result
import app.subscription.mapper.NotificationAutoStartDataSources
import com.valbeto.libraries.notificationsettingsdatabase.entity.NotificationCategory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class ObserveNotificationCategoryUseCase(
    private val notificationSettingsRepository: NotificationAutoStartDataSources,
    coroutineDispatcher: CoroutineDispatcher
) : app.core.usecase.FlowUseCase<NotificationCategory, Result<Unit>>(coroutineDispatcher) {

    override fun execute(
        parameter: NotificationCategory
    ): Flow<Result<Unit>> {
        // Emits Loading, then the result of the remote call for the given category; the flow
        // carries completion only, not data.
        return SaveNotificationCategoryResource(
            notificationSettingsRepository,
            parameter,
        ).asFlow()
    }
}
