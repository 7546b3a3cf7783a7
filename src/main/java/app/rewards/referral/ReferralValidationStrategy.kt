/*
 * Runs one of two referral calls, chosen by kind, through the NetworkBoundResource2 base. Kind 0
 * asks for the fallback link by the given code, and any other kind validates the code for the
 * stored user. processResponse casts the response to the DTO type for that same kind and, on
 * validation, saves the install flag in onboarding preferences. Because of this, the branches in
 * fetchFromNetwork and processResponse must stay in step, or the cast throws.
 */
package app.rewards.referral

import app.epaper.flow.NetworkBoundResource2
import app.result.Result
import kotlinx.coroutines.flow.last
import com.valbeto.features.fenrodor.data.repo.datasource.remote.ReferralGetBranchUrlFallbackRequestDTO
import com.valbeto.features.fenrodor.data.repo.datasource.remote.ReferralGetBranchUrlFallbackResponseDTO
import com.valbeto.features.fenrodor.data.repo.datasource.remote.ReferralValidationRequestDTO
import com.valbeto.features.fenrodor.data.repo.datasource.remote.ReferralValidationResponseDTO

class ReferralValidationStrategy(
    private val dataSources: ReferralDataSources,
    private val referralCode: String,
    private val kind: Int
) : NetworkBoundResource2<Any, Any>() {
    suspend fun persistValidation(validationResponse: ReferralValidationResponseDTO): ReferralValidationResponseDTO {
        // The flag is written only when the response carries a non-null value, so a null value
        // keeps the previously stored flag.
        validationResponse.result.referralInstallViaValidLink?.let {
            dataSources.onboardLocalDataSource.preferences.get().referralInstallViaValidLinkFlag = it
        }
        return validationResponse
    }

    override suspend fun fetchFromNetwork(): Any {
        if (kind != 0) {
            // The stored string is passed to the call as the user id.
            val userId = dataSources.loginLocalDataSource.getStoredString()
            return dataSources.referralRemoteDataSource.validationApi
                .validateReferral(userId, ReferralValidationRequestDTO(referralCode))
        }
        return dataSources.referralRemoteDataSource.validationApi
            .getBranchUrlFallback(ReferralGetBranchUrlFallbackRequestDTO(referralCode))
    }

    override suspend fun processResponse(response: Any): Any {
        // Kind 0 returns the fallback response unchanged, and every other kind goes through
        // persistValidation before it is returned.
        when (kind) {
            0 -> return response as ReferralGetBranchUrlFallbackResponseDTO

            else -> {
                var dto = response as ReferralValidationResponseDTO
                return persistValidation(dto)

            }
        }
    }

    /** Runs the request once: the processed answer as Success, or the error as Failure. */
    suspend fun execute(): Result<Any> = asFlow().last()
}
