package pipeline

import app.core.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import subscription.mapper.SubscriptionStatusRepository

/**
 * Use case for retrieving subscription plans.
 *
 */
class SubscriptionPlansUseCase(
    private val subscriptionCommonRepository: SubscriptionStatusRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<String, List<Plan>>(coroutineDispatcher) {

    /**
     * Executes the use case to retrieve subscription plans.
     *
     */
    override fun execute(requestSource: String): Flow<List<Plan>> {
        // Plans are read from the same status flow, so a new status emission re-emits the plan
        // list even when the plans did not change.
        return subscriptionCommonRepository.subscriptionStatusFlow(requestSource).map { it.plans }
    }
}
