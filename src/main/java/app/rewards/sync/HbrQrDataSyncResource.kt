/*
 * One-shot network resource for a QR scan: fetchFromNetwork posts the scanned code with the stored
 * number, and processResponse flattens the reward and its CTA into a QrScanResult with a success
 * flag.
 */
package app.rewards.sync

import app.epaper.flow.NetworkBoundResource2
import app.login3.LoginPreferences
import app.rewards.api.QrScanRepository
import com.valbeto.features.rewardsqr.data.QrResultDTO
import com.valbeto.features.rewardsqr.data.QrScanRequestDto
import com.valbeto.features.rewardsqr.data.QrScanResult
import com.valbeto.features.rewardsqr.data.STATUS

/**
 * The scan of one QR code (the role of kind 17 of the R8-merged imagestory.SuspendingRemoteCall):
 * posts the code with the signed-in user's number (POST 1.0/reward/scan) and reads the reward the
 * server answers; only a status of exactly 1 counts as success.
 */
class HbrQrDataSyncResource(
    private val repository: QrScanRepository,
    private val qrCode: String,
) : NetworkBoundResource2<QrResultDTO, QrScanResult>() {

    override suspend fun fetchFromNetwork(): QrResultDTO {
        // The stored number is read at fetch time, not when the resource is constructed.
        val msisdn = (repository.qrScanLocalDataSource.loginSharedPreferences.get() as LoginPreferences).msisdn
        return repository.qrScanRemoteDataSource.qrScanApiService.scanQr(msisdn, QrScanRequestDto(qrCode)) as QrResultDTO
    }

    override suspend fun processResponse(response: QrResultDTO): QrScanResult {
        val reward = response.reward
        // Any other status, such as 0 or 2, maps to FAIL.
        val status = if (reward.status == 1) STATUS.SUCCESS else STATUS.FAIL
        val cta = reward.ctaMap
        // The arguments follow QrScanResult's order: status, title, subtitle, CTA text, URL and
        // target, then the cities list passed through unchanged.
        return QrScanResult(status, reward.title, reward.subtitle, cta.text, cta.actionUrl, cta.actionTarget, response.rajyaShaharCities)
    }
}
