package subscription

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import app.result.Result
import app.subscription5.SubscriptionStatusRepository
import app.core.usecase.FlowUseCase

class ObserveSubscriptionExpiryUseCase(
    private val subscriptionDataRepository: SubscriptionStatusRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, Flow<Result<String>>>(coroutineDispatcher) {

    /**
     * Emits the repository's subscription expiry as a Result flow; the dispatcher is handed to
     * the base use case.
     */
    override fun execute(parameters: Unit): Flow<Result<String>> {
        return subscriptionDataRepository.getSubscriptionExpiry().asFlow()
    }
}
