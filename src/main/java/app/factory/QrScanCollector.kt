/*
 * Feeds one scanned code to the view model's QR use case, posting each emitted value as a
 * scan-state Event.
 */
package app.factory

import app.base.Event
import com.valbeto.features.rewardsqr.domain.QrScanData

class QrScanCollector(
    private val useCase: RewardsQrViewModel,
    private val qrCode: String,
) {
    suspend operator fun invoke() {
        useCase.qrScannerResultUseCase(
            QrScanData(qrCode),
        ).collect {
            useCase.mutableScanState.value = Event(it)
        }
    }
}
