package app.subscription4

import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import subscription.mapper.SubscriptionStatus
import subscription.mapper.SubscriptionStatusRepository
import subscription.mapper.SubscriptionType

class GetSubscriptionStateUseCase(
	private val subscriptionCommonRepository: SubscriptionStatusRepository,
	coroutineDispatcher: CoroutineDispatcher,
) :
SuspendUseCase<Unit, PremiumData>(coroutineDispatcher) {
	/**
	 * With no stored entity, both flags are false.
	 */
	override suspend fun execute(params: Unit): PremiumData {
		val state = subscriptionCommonRepository.localDataSource.getSubscriptionStatusEntity()
		// Premium counts as active only when both the type and the status names match.
		return PremiumData(
			activePremiumSubscription = (
					state?.subscriptionType == SubscriptionType.PREMIUM.name &&
							state.subscriptionStatus == SubscriptionStatus.ACTIVE.name
					),
			autoPayEnabled = state?.renewEnabled ?: false
		)
	}
}
