package app.flow

import app.core.usecase.FlowUseCase
import app.date.ShortDateFormatter
import cyvonia.NotificationNewsFeedRepository
import app.result.Failure
import app.result.Result
import app.result.Success
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Streams the notification feed from the repository, passing referral programs over each
 * successful result.
 */
class NotificationNewsFeedUseCase(
    private val notificationNewsFeedRepository: NotificationNewsFeedRepository,
    private val displayDateFormatter: ShortDateFormatter,
    dispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, NotificationNewsFeed>(dispatcher) {
    /**
     * Failures pass through unchanged, so only successful emissions are altered; the emission
     * count matches the repository flow.
     */
    override fun execute(parameters: Unit): Flow<Result<NotificationNewsFeed>> {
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

                    is Failure -> result
                }
            }
    }
}
