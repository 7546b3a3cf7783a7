package app.flow

import app.core.usecase.FlowUseCase
import app.date.ShortDateFormatter
import cyvonia.NotificationNewsFeedItem
import cyvonia.NotificationNewsFeedRepository
import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import com.valbeto.libraries.appcoredatabase.notificationcenter.NewsFeedNotificationEntity
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Streams the notification feed from the repository, turning the stored rows of each result
 * into list items.
 */
class NotificationNewsFeedUseCase(
    private val notificationNewsFeedRepository: NotificationNewsFeedRepository,
    private val displayDateFormatter: ShortDateFormatter,
    dispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, Result<List<NotificationNewsFeedItem>>>(dispatcher) {
    /**
     * Failures pass through unchanged, so only successful emissions are altered; the emission
     * count matches the repository flow.
     */
    override fun execute(parameters: Unit): Flow<Result<List<NotificationNewsFeedItem>>> {
        return notificationNewsFeedRepository
            .getNotificationNewsFeed()
            .map { result ->
                when (result) {
                    is Success -> {
                        // A new Success wraps the adjusted data rather than the repository's
                        // original object.
                        Success(
                            data = applyReferralPrograms(result.data),
                        )
                    }

                    is CitySelectionIdle -> CitySelectionIdle(applyReferralPrograms(result.data))

                    is Failure -> Failure(result.message, result.exception)

                    is Loading -> Loading
                }
            }
    }

    /**
     * The stored rows as list items; each carries its send date (dd/MM/yy) as the tag the row
     * shows once the notification is a day old.
     */
    private suspend fun applyReferralPrograms(rows: List<NewsFeedNotificationEntity>): List<NotificationNewsFeedItem> =
        rows.map {
            NotificationNewsFeedItem(it.ntid, it.description, it.imageUrl, it.landingLink, it.sentTime, it.notifType, it.selected)
                .apply { notifTag = displayDateFormatter.formatAsync(Date(it.sentTime)) }
        }
}
