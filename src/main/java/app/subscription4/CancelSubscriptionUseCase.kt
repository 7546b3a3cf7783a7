package app.subscription4

import app.core.usecase.FlowUseCase
import app.result.Result
import com.valbeto.features.subscription.data.dataSource.remote.CancelSubscription
import kotlinx.coroutines.CoroutineDispatcher
import subscription.mapper.SubscriptionStatusRepository

/**
 * Cancels the subscription (the cancelSubscription role of the cancellation view model): Loading,
 * then the subscription service's answer (the status it brings is stored) or its error.
 */
class CancelSubscriptionUseCase(
	private val subscriptionCommonRepository: SubscriptionStatusRepository,
	coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, Result<CancelSubscription>>(coroutineDispatcher) {
	override fun execute(request: Unit) =
		RemoteCall { subscriptionCommonRepository.cancelSubscription() }.asFlow()
}
