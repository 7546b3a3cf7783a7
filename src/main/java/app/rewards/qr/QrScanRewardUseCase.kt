package app.rewards.qr

import rewards2.RewardPrefKey
import app.core.usecase.FlowUseCase
import app.rewards.api.QrInfoTitleSync
import app.rewards.api.QrScanRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map

class QrScanRewardUseCase(
    val qrScanRepository: QrScanRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, String>(coroutineDispatcher) {

    override fun execute(parameters: Unit): Flow<String> {
        val localDataSource = qrScanRepository.qrScanLocalDataSource
        val configPrefs = localDataSource.rewardsSharedPreferences.get()
        // This key is not read in the shown code; the title comes from readQrInfoTitle.
        val titleKey = RewardPrefKey.QR_INFO_TITLE
        // Emits the stored title, then each title stored after it (QrInfoTitleSync); a null title
        // becomes an empty string, so collectors never see null.
        return callbackFlow { QrInfoTitleSync(configPrefs, localDataSource)(this) }
            .distinctUntilChanged()
            .map { title -> title.orEmpty() }
    }

}
