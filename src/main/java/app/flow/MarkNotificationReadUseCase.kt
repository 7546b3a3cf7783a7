/*
 * Marks a notification as read by saving a NotificationReadStoryEntity, built from the given
 * string, through the repository's local data source.
 */
package app.flow

import app.core.usecase.SuspendUseCase
import cyvonia.NotificationNewsFeedRepository
import com.valbeto.libraries.appcoredatabase.notificationcenter.NotificationReadStoryEntity
import kotlinx.coroutines.CoroutineDispatcher

class MarkNotificationReadUseCase(
    private val notificationNewsFeedRepository: NotificationNewsFeedRepository,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<String, Unit?>(dispatcher) {
    override suspend fun execute(
        parameters: String,
    ) {
        notificationNewsFeedRepository
            .getLocalDataSource()
            .apply {
                // Any value saveReadStory returns is discarded; execute completes with Unit once
                // the call returns.
                this.saveReadStory(
                    NotificationReadStoryEntity(parameters),
                )
            }
    }
}
