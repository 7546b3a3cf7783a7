/*
 * Turns a referral session's referring parameters into a DeferredResult and reports the outcome
 * through ReferralSessionInit. execute hands each call to processDeepLink, which first records a
 * subscription campaign and then returns NoDeepLinkResult unless the onboarding preferences show
 * the Branch first launch is not yet done. On that first launch it prefers stored metadata.
 * Otherwise it picks a parameter key from the third-party source, and resolveDeepLink parses that
 * value as JSON or builds an in-app deep link from the ad set name. The repository's onboarding
 * and home preferences hold the state that gates these calls.
 */
package app.home.referral

import app.registry3.toDeepLink
import android.net.Uri
import app.core.usecase.SuspendUseCase
import app.deeplink3.ReferralSessionInit
import app.deeplink3.ReferringParamsResult
import hometelemetry.HomeScreenTelemetry
import app.config.RemoteConfig as ConfigKeys
import app.remoteconfig.AppConfigKey
import app.home.referral.BranchSanMapper
import app.startup2.StartupRepository
import com.valbeto.libraries.actions.data.EpaperEditionInternalDeepLinkData
import com.valbeto.libraries.actions.data.EpaperHomeDeepLinkData
import com.valbeto.libraries.actions.data.EpaperMagazineControllerDeepLinkData
import com.valbeto.libraries.actions.data.NewsCategoryDeepLinkData
import com.valbeto.libraries.actions.data.NewsCategoryGridDeepLinkData
import com.valbeto.libraries.actions.data.NewsDetailDeepLinkData
import com.valbeto.libraries.actions.data.NewsSubCategoryDeepLinkData
import com.valbeto.libraries.actions.data.VideoFeedDeepLinkData
import com.valbeto.libraries.actions.data.WebFullDeepLinkData
import deeplink.toDeepLinkUri
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import org.json.JSONException
import org.json.JSONObject
import deeplink.DeferredResult
import deeplink.NoDeferredData as NoDeepLinkResult
import deeplink.FirstInstallResult as BaseRecyclerViewHolder
import deeplink.AppLinkResult

/**
 * Use Case for handling Branch.io deep link processing.
 */
class BranchDeepLinkUseCase(
    private val homeRepository: StartupRepository,
    private val branchSanMapper: BranchSanMapper,
    dispatcher: CoroutineDispatcher,
    private val branchSdkManager: ReferralSessionInit,
    private val homeScreenTelemetry: HomeScreenTelemetry
) : SuspendUseCase<ReferringParamsResult, DeferredResult>(dispatcher) {



     /**
      * Adds nothing to processDeepLink, which is public and gives the same result when called
      * directly.
      */
     override suspend fun execute(parameters: ReferringParamsResult): DeferredResult {
        return processDeepLink(parameters)
    }





    suspend fun processDeepLink(
        deepLinkResult: ReferringParamsResult
    ): DeferredResult {
        // Runs before the first-launch gate, so the campaign is checked on every call, even when
        // the result is NoDeepLinkResult.
        trackSubscriptionCampaign(deepLinkResult.referringParams)

        var result: DeferredResult = NoDeepLinkResult
        val onboardPreferences = homeRepository.onBoardLocalDataSource.preferences.get()
        val isFirstLaunch = !onboardPreferences.isBranchFirstLaunchDone

        // Once the Branch first launch is marked done, no deep link is resolved and referral
        // tracking is skipped. This class only reads that flag and never sets it.
        if (isFirstLaunch.not()){
            return result
        }

        val referringParams = deepLinkResult.referringParams

        referringParams?.let { params ->
            // Metadata takes priority over the third-party source
            val dbMetaData = params.optString(KEY_DB_META_DATA)

            val source = params.optString(KEY_THIRD_PARTY)

            // Metadata wins even when a source is also present. When neither is present, result
            // stays NoDeepLinkResult.
            when {
                dbMetaData.isNotEmpty() -> {
                    logDebug("DDL : Processing deeplink with existing metadata: $dbMetaData")
                    // A malformed metadata string makes the JSONObject constructor throw
                    // JSONException, which is not caught here and reaches the caller.
                    val jsonObject = JSONObject(dbMetaData)
                    result =  BaseRecyclerViewHolder(jsonObject, deepLinkResult.isBranchFirstCallback)
                }
                source.isNotEmpty() -> {
                    val isFirstCallback = deepLinkResult.isBranchFirstCallback
                    // The Facebook source reads the action JSON key, and the three Google sources
                    // read the deeplink path key. Any other source leaves result as
                    // NoDeepLinkResult.
                    result = when (source) {
                        SRC_A_GOOGLE_MARKETING_MANAGER -> resolveDeepLink(
                            params, KEY_DEEPLINK_PATH, isFirstCallback
                        )
                        SRC_A_FACEBOOK -> resolveDeepLink(
                            params, KEY_DB_ACTION_JSON, isFirstCallback
                        )
                        SRC_A_GOOGLE -> resolveDeepLink(
                            params, KEY_DEEPLINK_PATH, isFirstCallback
                        )
                        SRC_A_ADWORD -> resolveDeepLink(
                            params, KEY_DEEPLINK_PATH, isFirstCallback
                        )
                        else -> result
                    }
                }
            }


        }
        // Tracking failures are swallowed so they never change the returned result; only
        // AppLinkResult results pass a URI along.
        runCatching {
            // Runs for every first-launch call, including those that resolved nothing. In that
            // case the URI argument is null.
            branchSdkManager.trackReferralEvent(
                deepLinkResult.referringParams,
                deepLinkResult.error,
                (result as? AppLinkResult)?.let { it.deepLink.toDeepLinkUri() }
            )

        }.onFailure {

            it.message
        }
        return result
    }


    @Throws(JSONException::class)
    fun resolveDeepLink(
        params: JSONObject,
        deepLinkKey: String,
        isBranchFirstCallback: Boolean
    ): DeferredResult {
        // optString gives an empty string for an absent key, so a missing key falls through to the
        // ad set name branch.
        val json = params.optString(deepLinkKey)
        return if (json != null && json.isNotEmpty()) {
            logDebug("Processing deeplink with action JSON: $json")
            // A non-empty value that is not valid JSON throws JSONException, as the @Throws
            // annotation declares.
            val jsonObject = JSONObject(json)
            BaseRecyclerViewHolder(jsonObject, isBranchFirstCallback)
        } else {
            // Fall back to the ad set name, formatted as "<target>_<id>"
            val adSetName = params.optString("~ad_set_name")
            logDebug("Processing deeplink with ad set name: $adSetName")
            // Only the first two parts are used. For example, "newsDetail_12345" gives target
            // "newsDetail" and id "12345", and "category_7_x" ignores "x". An empty name gives
            // target "", which reaches the else branch.
            val parts = adSetName.split("_")
            val target = parts.getOrNull(0)
            val targetId = parts.getOrNull(1)
            val deepLinkData = when (target) {
                "ePaper" -> EpaperHomeDeepLinkData("External Link").toDeepLink()
                "newsDetail" -> if (targetId != null && targetId.toLongOrNull() != null) {
                        NewsDetailDeepLinkData(
                            storyId = targetId,
                            source = "External Link", index = 0
                        ).toDeepLink()
                } else {
                    null
                }
                "web" -> if (targetId != null) {
                    // Uri.encode also escapes the slashes, so the whole address travels as a
                    // single encoded string. Unlike the numeric targets, any id is accepted here.
                    val validWebUrl = Uri.encode("www.news-site.example/web-redirect/$targetId")
                    logDebug("DDL :: validWebUrl = $validWebUrl")
                    WebFullDeepLinkData(validWebUrl, "External Link", null).toDeepLink()
                } else {
                    null
                }
                "category" -> if (targetId != null && targetId.toLongOrNull() != null) {
                        NewsCategoryDeepLinkData(targetId, null, null, null, "External Link", null).toDeepLink()
                } else {
                    null
                }
                "categoryGrid" -> if (targetId != null && targetId.toLongOrNull() != null) {
                    NewsCategoryGridDeepLinkData(targetId, null, null, "External Link").toDeepLink()
                } else {
                    null
                }
                "ePaperMagazine" -> {
                    // The state filter is set only when the remote config user state equals "UP".
                    // Any other value leaves the filter null.
                    val stateType = if (ConfigKeys.get(AppConfigKey.USER_STATE) == "UP") "state" else null
                    EpaperMagazineControllerDeepLinkData("External Link", filter = stateType, title = null).toDeepLink()
                }
                "videoDetail" -> if (targetId != null && targetId.toLongOrNull() != null) {
                        NewsDetailDeepLinkData(
                            storyId = targetId,
                            source = "External Link", index = 0
                        ).toDeepLink()
                } else {
                    null
                }
                "videoFeed" -> VideoFeedDeepLinkData("External Link", null).toDeepLink()
                "subCategory" -> if (targetId != null && targetId.toLongOrNull() != null) {
                        NewsSubCategoryDeepLinkData(targetId, null, null, null, "External Link", null).toDeepLink()
                } else {
                    null
                }
                "ePaperEdition" -> {
                    // The edition id must parse as an Int. "ePaperEdition_12" opens edition 12 for
                    // today's date.
                    val editionId = targetId?.toIntOrNull()
                    if (editionId != null) {
                        // Uses the device's default time zone, so near midnight the date can
                        // differ from UTC.
                        val date = SimpleDateFormat("yyyy-MM-dd").format(Date())
                        
                            EpaperEditionInternalDeepLinkData(null, editionId, date, null, "External Link").toDeepLink()
                    } else {
                        null
                    }
                }
                else -> null
            }
            // Every built link becomes an AppLinkResult. Only this type gives processDeepLink a
            // URI to report.
            if (deepLinkData != null) {
                AppLinkResult(deepLinkData, isBranchFirstCallback)
            } else {
                NoDeepLinkResult
            }
        }
    }


    /**
     * The campaign comes from the "~campaign" parameter when it is non-empty, and otherwise from
     * the remote config subscription campaign.
     */
    suspend fun trackSubscriptionCampaign(params: JSONObject?) {

        val campaign = params?.optString("~campaign")?.takeIf { it.isNotEmpty() }

            ?: ConfigKeys.get(AppConfigKey.SUBSCRIPTION_CAMPAIGN) as String

        // Only "EXP" in any letter case continues. Every other value, including a blank one,
        // returns without writing anything.
        if (campaign.isBlank() || !campaign.equals("EXP", ignoreCase = true)) {

            return
        }

        // Get existing campaign
        val preferences = homeRepository.homeLocalDataSource.appDefaultSharedPreferences
        val existingCampaign = preferences.subscriptionAdCampaign
        // The first stored campaign is kept. Later "EXP" calls neither overwrite it nor send
        // telemetry again.
        if (existingCampaign.isNullOrEmpty()) {
            preferences.subscriptionAdCampaign = campaign

            // Track campaign in analytics
            homeScreenTelemetry.trackSubscriptionAdCampaign(campaign)
        }

    }

    private companion object {
        const val KEY_DB_META_DATA = "db_metadata"
        /**
         * The escaped dollar makes the key the literal text "$3p" rather than a string template.
         * The other dollar keys follow the same rule.
         */
        const val KEY_THIRD_PARTY = "\$3p"
        const val KEY_DEEPLINK_PATH = "\$deeplink_path"
        const val KEY_DB_ACTION_JSON = "\$db_action_json"
        /**
         * These four sources are the only ones processDeepLink resolves. They must match the
         * third-party parameter exactly.
         */
        const val SRC_A_GOOGLE_MARKETING_MANAGER = "a_google_marketing_platform"
        const val SRC_A_FACEBOOK = "a_facebook"
        const val SRC_A_GOOGLE = "a_google"
        const val SRC_A_ADWORD = "a_google_adwords"
    }

}
