package pipeline

import app.core.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import subscription.mapper.SubscriptionStatusRepository

/**
 * A use case for retrieving the subscription status.
 *
 * @constructor Creates a [SubscriptionStatusUseCase] with the specified [subscriptionCommonRepository] and [coroutineDispatcher].
 * @param subscriptionCommonRepository The repository for accessing subscription status.
 * @param coroutineDispatcher The coroutine dispatcher for executing the use case.
 */
class SubscriptionStatusUseCase(
    private val subscriptionCommonRepository: SubscriptionStatusRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<String, Boolean>(coroutineDispatcher) {

    /**
     * Executes the use case to retrieve the subscription status.
     *
     * @param requestSource The source of the request.
     * @return A [Flow] emitting the subscription status.
     */
    override fun execute(requestSource: String): Flow<Boolean> {
        // Each emission from the repository yields one Boolean, so a single status flow serves
        // status, plans and details alike; the request source is passed through unchanged.
        return subscriptionCommonRepository.subscriptionStatusFlow(requestSource).map { it.isSubscribed }
    }
}
