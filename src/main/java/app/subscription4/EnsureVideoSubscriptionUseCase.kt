/*
 * Resolves the video subscription state for a story id. A locally reported "ACTIVE" status
 * short-circuits to a successful result without any remote request. Any other status sends a video
 * subscription status request for the story and converts the reply to VideoSubscriptionStatusData
 * with SubscriptionMappers.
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
import subscription.mapper.SubscriptionMappers
import subscription.mapper.SubscriptionStatusRepository
import subscription.mapper.VideoSubscriptionStatusData

class EnsureVideoSubscriptionUseCase(
	private val subscriptionCommonRepository: SubscriptionStatusRepository,
	coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<String, Result<VideoSubscriptionStatusData>>(coroutineDispatcher) {

	override suspend fun execute(params: String): Result<VideoSubscriptionStatusData> {
		val status = subscriptionCommonRepository.getSubscriptionStatus()

		// This is an exact string match, so any other status value goes on to the remote lookup.
		if (status == "ACTIVE") {
			// The story id passed in is echoed back, with lock type "NONE" and no prompt or
			// paywall stats.
			return Success(
				VideoSubscriptionStatusData(
					storyId = params,
					prompt = null,
					paywallStats = null,
					articleLockType = "NONE",
				),
			)
		}

		val dto = VideoSubscriptionRequestDTO(storyId = params)
		// Each Result branch calls transform with the same mapper, and the when covers Success,
		// CitySelectionIdle, Failure and Loading.
		return when (val result = subscriptionCommonRepository.getVideoSubscriptionStatus(dto)) {
			is Success -> result.transform { with(SubscriptionMappers) { it.toVideoSubscriptionStatusData() } }
			is CitySelectionIdle ->
				result.transform { with(SubscriptionMappers) { it.toVideoSubscriptionStatusData() } }
			is Failure, is Loading -> result.transform { with(SubscriptionMappers) { it.toVideoSubscriptionStatusData() } }
		}
	}
}
