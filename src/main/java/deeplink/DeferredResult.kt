package deeplink

import app.registry3.DeepLinkResult
import homedomain.ReferralState
import org.json.JSONObject

/** What the app learnt about a deep link that reached it through an install or an ad. */
sealed class DeferredResult : ReferralState.ReferralBottomSheetContainer

/** The link parameters of the first launch after an install. */
data class FirstInstallResult(val json: JSONObject, val isFirstCallback: Boolean) : DeferredResult()

/** The link parameters of a launch brought by a retargeting campaign. */
data class RetargetingResult(val json: JSONObject, val isFirstCallback: Boolean) : DeferredResult()

/** An app link resolved to a screen of the app. */
data class AppLinkResult(val deepLink: DeepLinkResult, val isFirstCallback: Boolean = false) : DeferredResult()

/** No deferred link was found. */
object NoDeferredData : DeferredResult()
