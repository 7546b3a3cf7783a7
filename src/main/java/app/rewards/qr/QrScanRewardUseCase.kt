package app.rewards.qr

import app.config.ConfigKey
import app.core.usecase.FlowUseCase
import app.rewards.api.QrScanRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class QrScanRewardUseCase(
    val qrScanRepository: QrScanRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, String>(coroutineDispatcher) {

    override fun execute(parameters: Unit): Flow<String> {
        val localDataSource = qrScanRepository.localDataSource
        val configPrefs = localDataSource.configPrefsProvider.get()
        // This key is not read in the shown code; the title comes from readQrInfoTitle.
        val titleKey = ConfigKey.QR_INFO_TITLE
        // Emits the stored title once; a null title becomes an empty string, so collectors never
        // see null.
        return flow { emit(localDataSource.readQrInfoTitle(configPrefs)) }
            .distinctUntilChanged()
            .map { title -> title.orEmpty() }
    }

}
