package app.subscription4

import app.core.usecase.FlowUseCase
import app.search.data.SearchContinuation
import kotlinx.coroutines.CoroutineDispatcher
import subscription.mapper.SubscriptionStatusRepository

class GetOfferDataUseCase(
	private val subscriptionCommonRepository: SubscriptionStatusRepository,
	coroutineDispatcher: CoroutineDispatcher
) : FlowUseCase<OfferDataRequestParams, Result<Pair<OfferDataResponseDTO, ArticleResponseDto>>>(
	coroutineDispatcher
) {
	/**
	 * Fetches offer data together with the article response for the content and source.
	 */
	override fun execute(parameter: OfferDataRequestParams) =
		SearchContinuation {
			// Null content id or source values are passed through without checks.
			subscriptionCommonRepository.getOfferData(contentId = parameter.contentId, source = parameter.source)
		}.asFlow()
}
