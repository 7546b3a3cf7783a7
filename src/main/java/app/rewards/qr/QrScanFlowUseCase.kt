/*
 * Exposes the QR scan reward as a flow of Resource values, produced by a DataSyncResource over
 * QrScanRepository; the use case takes no input.
 */
package app.rewards.qr

import app.core.resource.Resource
import app.sync.DataSyncResource
import app.core.usecase.FlowUseCase
import app.rewards.api.QrScanRepository
import com.valbeto.features.rewardsqr.domain.QrScanReward
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

class QrScanFlowUseCase(
    val qrScanRepository: QrScanRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, Resource<QrScanReward>>(coroutineDispatcher) {

	override fun execute(parameters: Unit): Flow<Resource<QrScanReward>> {
		// mapLatest drops an unfinished mapping when a newer resource arrives; the lambda returns
		// its input as is.
		return DataSyncResource(qrScanRepository).asFlow()
			.mapLatest { resource ->
				resource.map { it }
			}
	}
}
