package app.factory

import app.imagestory.ResultCollector
import com.valbeto.features.rewardsqr.domain.QrScanData

/**
 * Sends one scanned QR code to the view model's use case and collects every result.
 */
class QrScanCollector(
    private val useCase: RewardsQrViewModel,
    private val qrCode: String,
) {
    /**
     * Suspends until the result flow completes.
     */
    suspend operator fun invoke() {
        useCase.qrScannerResultUseCase(
            parameters = QrScanData(qrCode = qrCode),
        ).collect(
            collector = ResultCollector(useCase),
        )
    }
}
