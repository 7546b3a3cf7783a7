/*
 * Exposes the repository's subscription status flow for a given request source as a use case that
 * emits Result-wrapped SubscriptionData.
 */
package app.subscription4

import app.core.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import subscription.mapper.SubscriptionStatus
import app.result.Result
import com.valbeto.libraries.subscriptioncommons.data.repository.SubscriptionData
import subscription.mapper.SubscriptionStatusRepository

class ObserveSubscriptionStatusUseCase(
	private val subscriptionCommonRepository: SubscriptionStatusRepository,
	coroutineDispatcher: CoroutineDispatcher,
) :
FlowUseCase<String, Result<SubscriptionData>>(coroutineDispatcher) {
	/**
	 * The request source string is forwarded as is, and the flow is returned without mapping or
	 * filtering.
	 */
	override fun execute(requestSource: String) =
		subscriptionCommonRepository.subscriptionStatusFlow(requestSource)
}
