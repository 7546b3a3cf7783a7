/*
 * Derives PremiumData from the locally stored subscription status and makes no remote request.
 */
package app.subscription4

import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import subscription.mapper.SubscriptionStatus
import subscription.mapper.SubscriptionStatusRepository
import app.subscription7.SubscriptionType

class GetSubscriptionStateUseCase(
	private val subscriptionCommonRepository: SubscriptionStatusRepository,
	coroutineDispatcher: CoroutineDispatcher,
) :
SuspendUseCase<Unit, PremiumData>(coroutineDispatcher) {
	override suspend fun execute(params: Unit): PremiumData {
		// When no status is stored, the result is PremiumData(false, false).
		val state = subscriptionCommonRepository.subscriptionCommonLocalDataSource.getStatus()
		// The first value is true only when the stored type equals PREMIUM's name and the stored
		// status equals ACTIVE's name. renewEnabled falls back to false.
		return PremiumData(
			(
					state?.subscriptionType == SubscriptionType.PREMIUM.name &&
							state.subscriptionStatus == SubscriptionStatus.ACTIVE.name
					),
			state?.renewEnabled ?: false
		)
	}
}
