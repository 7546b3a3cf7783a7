package app.referral.validation

import com.valbeto.features.fenrodor.data.repo.datasource.remote.ReferralGetBranchUrlFallbackRequestDTO
import com.valbeto.features.fenrodor.data.repo.datasource.remote.ReferralGetBranchUrlFallbackResponseDTO
import com.valbeto.features.fenrodor.data.repo.datasource.remote.ReferralValidationRequestDTO
import com.valbeto.features.fenrodor.data.repo.datasource.remote.ReferralValidationResponseDTO
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Referral endpoints of the app's server (rewards): the install's referral link looked up by the
 * device's advertising id, and the validation of a referral link for the signed-in user.
 */
interface ReferralValidationApi {

    // path named by no file; made from the method name
    @POST("/api/1.0/reward/get-branch-url-fallback")
    suspend fun getBranchUrlFallback(@Body body: ReferralGetBranchUrlFallbackRequestDTO): ReferralGetBranchUrlFallbackResponseDTO

    // path named by no file; made from the method name
    @POST("/api/1.0/reward/validate-referral")
    suspend fun validateReferral(
        @Header("msisdn") userId: String?,
        @Body body: ReferralValidationRequestDTO,
    ): ReferralValidationResponseDTO
}
