/*
 * Asks the repository to request a video subscription for a story id and maps the reply to
 * VideoSubscriptionStatusData. Unlike EnsureVideoSubscriptionUseCase, a locally "ACTIVE" status
 * yields a Failure instead of a Success, and no request is sent.
 */
package app.subscription4

import app.core.usecase.SuspendUseCase
import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import app.result.transform
import com.valbeto.libraries.subscriptioncommons.data.remote.VideoSubscriptionRequestDTO
import kotlinx.coroutines.CoroutineDispatcher
import subscription.mapper.SubscriptionMappers.toVideoSubscriptionStatusData
import subscription.mapper.SubscriptionStatusRepository
import subscription.mapper.VideoSubscriptionStatusData

class RequestVideoSubscriptionUseCase(
	private val subscriptionCommonRepository: SubscriptionStatusRepository,
	coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<String, Result<VideoSubscriptionStatusData>>(coroutineDispatcher) {

	override suspend fun execute(params: String): Result<VideoSubscriptionStatusData> {
		val status = subscriptionCommonRepository.getSubscriptionStatus()

		// Only the exact string "ACTIVE" stops the request. Any other status value goes on to the
		// remote call.
		if (status == "ACTIVE") {
			return Failure(Exception("membership is active so hit not required"))
		}

		// The story id passed to execute is the only field set on the request.
		val dto = VideoSubscriptionRequestDTO(storyId = params)
		// Each Result branch calls transform with the same toVideoSubscriptionStatusData mapper,
		// and the when covers all four variants.
		return when (val result = subscriptionCommonRepository.requestVideoSubscription(dto)) {
			is Success -> result.transform { it.toVideoSubscriptionStatusData() }
			is CitySelectionIdle ->
				result.transform { it.toVideoSubscriptionStatusData() }
			is Failure, is Loading -> result.transform { it.toVideoSubscriptionStatusData() }
		}
	}
}
