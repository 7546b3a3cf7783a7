package subscription

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import app.result.Result as Resource
import app.subscription5.SubscriptionStatusRepository
import app.core.usecase.FlowUseCase

class ObserveSubscriptionExpiryUseCase(
    private val subscriptionDataRepository: SubscriptionStatusRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, Flow<Resource<String>>>(coroutineDispatcher) {

    /**
     * Emits the repository's subscription expiry as a Resource flow; the dispatcher is handed to
     * the base use case.
     */
    override fun execute(parameters: Unit): Flow<Resource<String>> {
        return subscriptionDataRepository.getSubscriptionExpiry().asFlow()
    }
}
