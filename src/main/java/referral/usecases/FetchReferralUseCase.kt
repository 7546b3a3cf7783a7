/*
 * Fetches the referral response for this device. The Android ID is passed to fetchReferral and the
 * call is executed. A Success value is cast to the response DTO, and a Failure rethrows its
 * exception.
 */
package referral.usecases

import app.core.usecase.SuspendUseCase
import app.rewards.referral.ReferralDataSources
import device.identity.DeviceIdProvider
import kotlinx.coroutines.CoroutineDispatcher
import app.result.Failure
import app.result.Success
import com.valbeto.features.fenrodor.data.repo.datasource.remote.ReferralGetBranchUrlFallbackResponseDTO

class FetchReferralUseCase(
    private val referralRepository: ReferralDataSources,
    dispatcher: CoroutineDispatcher,
    private val deviceInfoDataSource: DeviceIdProvider
) : SuspendUseCase<Unit, ReferralGetBranchUrlFallbackResponseDTO>(dispatcher) {
    override suspend fun execute(parameters: Unit): ReferralGetBranchUrlFallbackResponseDTO {
        // A null ID is sent as an empty string instead of failing here.
        val deviceId = deviceInfoDataSource.fetchAndroidId() ?: ""
        val result = referralRepository.fetchReferral(deviceId).execute()
        // Any result that is neither Success nor Failure ends in IllegalStateException.
        return when (result) {
            is Success -> result.value as ReferralGetBranchUrlFallbackResponseDTO
            is Failure -> throw result.exception

            else -> throw IllegalStateException(
                "invalid result type $result in suspend use case"
            )
        }
    }
}
