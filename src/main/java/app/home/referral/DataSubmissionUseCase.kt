package app.home.referral

import app.core.usecase.SuspendUseCase
import app.network.OnboardingRepository
import kotlinx.coroutines.CoroutineDispatcher
import org.json.JSONObject
import deeplink.DeferredResult
import deeplink.NoDeferredData as NoDeepLinkResult
import deeplink.RetargetingResult as ReferralDataResult

/**
 * Use Case for handling referral data submission.
 *
 * This use case reads the stored referral data from the onboarding preferences
 * and returns it as a [ReferralDataResult] while the referral bottom sheet
 * has not been shown yet.
 */
class DataSubmissionUseCase(
    private val onboardLocalDataSource: OnboardingRepository,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, DeferredResult>(dispatcher) {

    /**
     * Each guard returns NoDeepLinkResult, so the referral result is produced only when the sheet
     * is unshown and both the link and the stored parameters are non-blank.
     */
    override suspend fun execute(parameters: Unit): DeferredResult {
        // Check if bottom sheet was already shown
        val preferences = onboardLocalDataSource.preferences.get()
        if (preferences.isBranchReferralBottomSheetShown) {
            return NoDeepLinkResult
        }

        // Check if referral link exists
        val referralLink = preferences.branchReferralLink
        if (referralLink.isNullOrBlank()) {
            return NoDeepLinkResult
        }

        // Get stored referral data
        val metadata = preferences.branchReferralParam
        if (metadata.isNullOrBlank()) {
            return NoDeepLinkResult
        }

        logDebug("DataSubmissionUseCase:$metadata:$referralLink")

        // Throws JSONException if the stored parameters are not a valid JSON object; nothing here
        // catches it.
        val jsonObject = JSONObject(metadata)
        return ReferralDataResult(jsonObject, true)
    }
}
