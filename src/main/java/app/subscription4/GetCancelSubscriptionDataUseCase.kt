package app.subscription4

import app.core.usecase.FlowUseCase
import app.result.Result
import com.valbeto.features.subscription.data.dataSource.remote.CancelSubscriptionData
import kotlinx.coroutines.CoroutineDispatcher
import subscription.mapper.SubscriptionStatusRepository

/**
 * The cancellation consent screen's text (the getCancelSubscriptionData role of the consent view
 * model): Loading, then the subscription service's answer or its error.
 */
class GetCancelSubscriptionDataUseCase(
	private val subscriptionCommonRepository: SubscriptionStatusRepository,
	coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, Result<CancelSubscriptionData>>(coroutineDispatcher) {
	override fun execute(request: Unit) =
		RemoteCall { subscriptionCommonRepository.getCancelSubscriptionData() }.asFlow()
}
