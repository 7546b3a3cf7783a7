/*
 * Reads the locally stored subscription status and reduces it to a single Boolean.
 */
package app.subscription4

import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import subscription.mapper.SubscriptionStatusRepository

class IsSubscriptionActiveUseCase(
	private val subscriptionCommonRepository: SubscriptionStatusRepository,
	coroutineDispatcher: CoroutineDispatcher,
) :
SuspendUseCase<Unit, Boolean>(coroutineDispatcher) {
	override suspend fun execute(params: Unit): Boolean {
		// True only when a status is stored and its autopay flag is exactly true. A null status,
		// or a null or false flag, gives false.
		return subscriptionCommonRepository.subscriptionCommonLocalDataSource.getStatus()?.autopay == true
	}
}
