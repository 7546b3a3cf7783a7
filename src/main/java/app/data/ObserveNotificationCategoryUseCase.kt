package app.data

import app.core.usecase.FlowUseCase
import app.subscription.mapper.NotificationAutoStartDataSources
import com.valbeto.libraries.notificationsettingsdatabase.entity.NotificationCategory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class ObserveNotificationCategoryUseCase(
    private val notificationSettingsRepository: NotificationAutoStartDataSources,
    coroutineDispatcher: CoroutineDispatcher
) : app.core.usecase.FlowUseCase<NotificationCategory, Unit>(coroutineDispatcher) {

    override fun execute(
        parameter: NotificationCategory
    ): Flow<Unit> {
        // Emits Unit values from the remote call for the given category; the flow carries
        // completion only, not data.
        return imagestory.SuspendingRemoteCall(
            source = notificationSettingsRepository,
            query = parameter
        ).asFlow()
    }
}
