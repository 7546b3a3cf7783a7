/*
 * Exposes the synced QR cards as Result<List<QrInfo>>, mapping each stored row to its id, image
 * URL, title and subtitle.
 */
package app.rewards.qr

import app.core.usecase.FlowUseCase
import app.rewards.api.QrScanRepository
import app.result.Result
import app.result.transform
import com.valbeto.features.rewardsqr.ui.QrInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The QR intro screen's info list: the synced cards (QrInfoSyncResource), each stored row mapped to
 * a QrInfo in stored order (the mapping of app/rewards/qr/QrInfoMapper.java).
 */
class QrInfoUseCase(
    val qrScanRepository: QrScanRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, Result<List<QrInfo>>>(coroutineDispatcher) {

    /**
     * A new resource is built on each execute call, so every collector starts its own fetch;
     * transform maps only the data-carrying states and passes Loading and Failure through.
     */
    override fun execute(request: Unit): Flow<Result<List<QrInfo>>> =
        QrInfoSyncResource(qrScanRepository).asFlow().map { result ->
            result.transform { rows -> rows.map { QrInfo(it.id, it.imgUrl, it.title, it.subTitle) } }
        }
}
