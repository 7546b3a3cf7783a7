/*
 * Streams the locally stored subscription entity from the repository's local data source as a
 * flow.
 */
package app.subscription4

import app.core.usecase.FlowUseCase
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionStatusEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.filterNotNull
import subscription.mapper.SubscriptionStatusRepository

class ObserveSubscriptionEntityUseCase(
	private val subscriptionCommonRepository: SubscriptionStatusRepository,
	coroutineDispatcher: CoroutineDispatcher,
) :
FlowUseCase<Unit, SubscriptionStatusEntity>(coroutineDispatcher) {
	/**
	 * filterNotNull drops null emissions, so collectors receive nothing while no entity is stored
	 * and resume once one appears.
	 */
	override fun execute(parameters: Unit) =
		subscriptionCommonRepository.subscriptionCommonLocalDataSource.subscription
			.filterNotNull()
}
