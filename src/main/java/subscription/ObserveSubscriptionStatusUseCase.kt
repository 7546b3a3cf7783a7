package subscription

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import app.result.Result
import app.subscription5.SubscriptionStatusRepository
import app.core.usecase.FlowUseCase

class ObserveSubscriptionStatusUseCase(
    private val subscriptionDataRepository: SubscriptionStatusRepository,
    coroutineDispatcher: CoroutineDispatcher,
) :
    FlowUseCase<Unit, Flow<Result<String>>>(coroutineDispatcher) {

    /**
     * Emits the repository's subscription status as a Result flow; the first repository call's
     * result is discarded.
     */
    override fun execute(parameters: Unit): Flow<Result<String>> {
        subscriptionDataRepository.getSubscriptionStatus().asFlow()
        return subscriptionDataRepository.getSubscriptionStatus().asFlow()
    }
}
