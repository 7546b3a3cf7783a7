package subscription

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import app.result.Result as Resource
import app.subscription5.SubscriptionStatusRepository
import app.core.usecase.FlowUseCase

class ObserveSubscriptionStatusUseCase(
    private val subscriptionDataRepository: SubscriptionStatusRepository,
    coroutineDispatcher: CoroutineDispatcher,
) :
    FlowUseCase<Unit, Flow<Resource<String>>>(coroutineDispatcher) {

    /**
     * Emits the repository's subscription status as a Resource flow; the first repository call's
     * result is discarded.
     */
    override fun execute(parameters: Unit): Flow<Resource<String>> {
        subscriptionDataRepository.getSubscriptionStatus().asFlow()
        return subscriptionDataRepository.getSubscriptionStatus().asFlow()
    }
}
