package pipeline

import app.core.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import subscription.mapper.SubscriptionStatusRepository

/**
 * Use case for retrieving subscription details.
 *
 */
class SubscriptionDetailsUseCase(
    private val subscriptionCommonRepository: SubscriptionStatusRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<String, ProductSubscriptionDetails>(coroutineDispatcher) {

    /**
     * Executes the use case to retrieve subscription details.
     *
     * @param requestSource The source of the request.
     * @return A [Flow] emitting the subscription details.
     */
    override fun execute(requestSource: String): Flow<ProductSubscriptionDetails> {
        // Details come from the shared status flow; callers get a new value on every status
        // emission, not only when details change.
        return subscriptionCommonRepository.subscriptionStatusFlow(requestSource).map { it.subscriptionDetails }
    }
}
