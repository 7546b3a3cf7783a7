/*
 * Exposes the subscription offer lookup as a flow. The repository's offer data request for a
 * content id and source runs inside RemoteCall, and its outcome is emitted through asFlow.
 */
package app.subscription4

import app.core.usecase.FlowUseCase
import app.subscription4.RemoteCall
import app.result.Result
import com.valbeto.libraries.subscriptioncommons.data.SubscriptionOfferData
import kotlinx.coroutines.CoroutineDispatcher
import subscription.mapper.SubscriptionStatusRepository

class GetOfferDataUseCase(
	private val subscriptionCommonRepository: SubscriptionStatusRepository,
	coroutineDispatcher: CoroutineDispatcher
) : FlowUseCase<OfferDataRequestParams, Result<SubscriptionOfferData>>(
	coroutineDispatcher
) {
	/**
	 * Fetches the subscription offer for the content and source.
	 */
	override fun execute(parameter: OfferDataRequestParams) =
		RemoteCall {
			// Both fields may be null and are passed through unchanged.
			subscriptionCommonRepository.getOfferData(contentId = parameter.contentId, source = parameter.source)
		}.asFlow()
}
