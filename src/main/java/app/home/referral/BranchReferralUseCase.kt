/*
 * Turns the referral parameters from the first referral callback into a ReferralState, saving
 * referral data through the startup repository along the way. If the callback carries db_metadata
 * starting with the referral URI prefix, that metadata and the referring link are saved directly.
 * If the metadata is blank, handleBranchIssue waits one minute, asks the server fallback for a
 * link and reports the outcome to telemetry. A fallback link is accepted only when its webhook
 * date matches the install day; a synthetic db_metadata object is then built and returned in place
 * of the original parameters.
 */
package app.home.referral

import app.result.unwrapOrNull
import app.config.RemoteConfig
import app.core.usecase.SuspendUseCase
import app.deeplink3.ReferralSessionInit
import app.deeplink3.ReferringParamsResult
import app.result.Failure
import app.result.Success
import app.startup2.StartupRepository
import hometelemetry.HomeScreenTelemetry as AppSetIdStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import org.json.JSONObject
import referral.usecases.FetchReferralUseCase
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BranchReferralUseCase(
    private val getSessionCountUseCase: GetSessionCountUseCase,
    private val homeRepository: StartupRepository,
    private val homeScreenTelemetry: AppSetIdStore,
    private val referralGetBranchUrlFallbackUseCase: FetchReferralUseCase,
    dispatcher: CoroutineDispatcher,
    private val branchSdkManager: ReferralSessionInit
) : SuspendUseCase<ReferringParamsResult, ReferralState>(dispatcher) {

    /**
     * Callbacks that are not the first return a state with a null response before anything is
     * written, so they never change stored referral data.
     */
    override suspend fun execute(parameters: ReferringParamsResult): ReferralState {
        var finalReferringParam = parameters.referringParams
        val isBranchFirstCallback = parameters.isBranchFirstCallback
        if (isBranchFirstCallback) {
            Timber.v(" branchIssue finalReferringParam 1  $finalReferringParam")
            val content = finalReferringParam?.optString("db_metadata")
            // optString yields an empty string for a missing key, so blank metadata sends control
            // to the fallback, and its result, which may be null, replaces the parameters.
            if (content == null || content.isNullOrBlank()) {
                finalReferringParam = handleBranchIssue(finalReferringParam)
            } else {
                val linkData = finalReferringParam.optString("db_metadata")
                // ~referring_link is preferred; +url is read only when that is blank, so a
                // callback carrying only +url saves that URL.
                var branchUrl = finalReferringParam.optString("~referring_link")
                if (branchUrl.isNullOrBlank()) {
                    branchUrl = finalReferringParam.optString("+url")
                }
                Timber.v("saveNProcessRewardsData : $linkData $branchUrl")
                // Metadata without the referral URI prefix is still returned in the state, but
                // nothing is saved for it.
                if (linkData.startsWith("bhaskar://referral/")) {
                    homeRepository.updateReferralData(linkData)
                    homeRepository.updateReferralBranchUrl(branchUrl)
                    homeRepository.updateOnboardingStatus()
                }
            }
        } else {
            Timber.v("Not First/Deferred callback  ")
            return ReferralState(response = null)
        }
        return ReferralState(response = finalReferringParam)
    }

    /**
     * Returns null unless the session count is known, is no greater than the remote-configured
     * limit, and no link has yet been fetched from the server; with a limit of 2, session 3 goes
     * straight to null.
     */
    private suspend fun handleBranchIssue(referringParams: JSONObject?): JSONObject? {
        val currentSessionCount = getSessionCountUseCase(Unit).unwrapOrNull()
        val trySessionCount = RemoteConfig.referralLinkFetchTrySessionCount
        Timber.v("branchIssue currentSessionCount $currentSessionCount trySessionCount $trySessionCount")
        if (currentSessionCount != null && currentSessionCount <= trySessionCount && !homeRepository.isReferralLinkGetFromServer()) {

            branchSdkManager.handleBranchFirstLaunch(referringParams)
            /**
             * Wait for 1 minute
             */
            Timber.v(" branchIssue referringParam is null applying fallback")
            // delay suspends rather than blocks, so on this path execute takes at least 60000 ms
            // before it returns.
            delay(1 * 60 * 1000L)

            /**
             * Set fallback params
             */
            Timber.v(" After 1 min Delay branchIssue referringParam is null applying fallback")
            // Telemetry records a success with the URL, message and webhook date, or a failure
            // with the error and null URL and date.
            val referralGetBranchUrlFallbackResponseDTO = referralGetBranchUrlFallbackUseCase(Unit)
            when (referralGetBranchUrlFallbackResponseDTO) {
                is Success -> {
                    val fallbackBranchUrlResponseDTO =
                        referralGetBranchUrlFallbackResponseDTO.value
                    homeScreenTelemetry.trackFallback(
                        fallbackBranchUrlResponseDTO.url,
                        fallbackBranchUrlResponseDTO.msg,
                        fallbackBranchUrlResponseDTO.webhookCreateDate,
                        true
                    )
                }
                is Failure -> {
                    homeScreenTelemetry.trackFallback(
                        null,
                        referralGetBranchUrlFallbackResponseDTO.error,
                        null,
                        false
                    )
                }
                // Loading and idle results track nothing.
                else -> Unit
            }

            val fallbackBranchUrlResponseDTO =
                referralGetBranchUrlFallbackResponseDTO.unwrapOrNull()
            Timber.v("ReferralGetBranchUrlFallbackResponseDTO $fallbackBranchUrlResponseDTO")

            // Check the dynamic link
            val dynamicLink = fallbackBranchUrlResponseDTO?.url
            // Needs status true and a non-blank URL; onboarding status is updated before the date
            // check, so it stays updated even when that check fails and null is returned.
            if (fallbackBranchUrlResponseDTO?.status == true && dynamicLink != null && dynamicLink.isNotBlank()) {
                homeRepository.updateOnboardingStatus()
                if (isSameDayAsInstall(fallbackBranchUrlResponseDTO.webhookCreateDate)) {

                    // Builds {"link":{"uri":prefix,"data":{}}}; its string form is stored as
                    // referral data, and the same object is returned under db_metadata.
                    val dataObj = JSONObject().apply {
                        put("uri", "bhaskar://referral/")
                        put("data", JSONObject())
                    }
                    val finalReferringParam = JSONObject().apply {
                        put("link", dataObj)
                    }

                    val db_metadata = finalReferringParam.toString()

                    homeRepository.updateReferralData(db_metadata)
                    homeRepository.updateReferralBranchUrl(dynamicLink)

                    val referringParam = JSONObject().apply {
                        put("db_metadata", finalReferringParam)
                    }

                    return referringParam
                }

            }
        }
        return null
    }

    /**
     * Formats the install time as yyyy-MM-dd in the default time zone and compares it as text, so
     * the webhook date must use exactly that format; a null date or any exception gives false.
     */
    private suspend fun isSameDayAsInstall(webhookCreateDate: String?): Boolean {
        return try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val newVariantInstallDate =
                dateFormat.format(Date(homeRepository.getNewVariantInstallTime()))
            Timber.v(
                "newVariantInstallDate $newVariantInstallDate  webhookCreateDate $webhookCreateDate  ${newVariantInstallDate == webhookCreateDate}"
            )
            newVariantInstallDate == webhookCreateDate
        } catch (e: Exception) {
            Timber.v("""ex :Exception ${e.message}""")
            false
        }
    }
}
