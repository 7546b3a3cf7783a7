package app.subscription4

import app.core.usecase.SuspendUseCase
import app.result.Result
import com.valbeto.libraries.subscriptioncommons.data.remote.VideoSubscriptionRequestDTO
import kotlinx.coroutines.CoroutineDispatcher
import subscription.mapper.SubscriptionMappers
import subscription.mapper.SubscriptionStatusRepository
import subscription.mapper.VideoSubscriptionStatusData

class RequestVideoSubscriptionUseCase(
	private val subscriptionCommonRepository: SubscriptionStatusRepository,
	coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<String, Result<VideoSubscriptionStatusData>>(coroutineDispatcher) {

	override suspend fun execute(params: String): Result<VideoSubscriptionStatusData> {
		val status = subscriptionCommonRepository.getSubscriptionStatus()

		// An active membership skips the network request entirely and is reported as a failure, so
		// callers must treat this failure as expected.
		if (status == "ACTIVE") {
			return Result.Failure(Exception("membership is active so hit not required"))
		}

		val dto = VideoSubscriptionRequestDTO(storyId = params)
		// Success and idle results are mapped to status data, while failure and loading pass
		// through unchanged.
		return when (val result = subscriptionCommonRepository.requestVideoSubscription(dto)) {
			is Result.Success -> result.transform(SubscriptionMappers::toVideoSubscriptionStatusData)
			is Result.CitySelectionIdle ->
				result.transform(SubscriptionMappers::toVideoSubscriptionStatusData)
			is Result.Failure, is Result.Loading -> result
		}
	}
}
