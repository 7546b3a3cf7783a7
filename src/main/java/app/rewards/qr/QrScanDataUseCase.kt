/*
 * Turns scanned QR data into a flow of reward results: the scanned text drives an
 * HbrQrDataSyncResource over the repository, and each result's value is passed through
 * QrScanResultMapper.
 */
package app.rewards.qr

import app.result.Result
import app.result.transform
import app.core.usecase.FlowUseCase
import app.rewards.api.QrScanRepository
import app.rewards.sync.HbrQrDataSyncResource
import com.valbeto.features.rewardsqr.domain.QrScanData
import com.valbeto.features.rewardsqr.domain.QrScanReward
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class QrScanDataUseCase(
    val qrScanRepository: QrScanRepository,
    coroutineDispatcher: CoroutineDispatcher
) : FlowUseCase<QrScanData, Result<QrScanReward>>(coroutineDispatcher) {

    override fun execute(parameters: QrScanData): Flow<Result<QrScanReward>> {
        // The mapper receives this use case so it can reach qrScanRepository and store any cities
        // in the response.
        return HbrQrDataSyncResource(qrScanRepository, parameters.text).asFlow()
            .map { result ->
                result.transform { QrScanResultMapper(this).map(it) }
            }
    }

}
