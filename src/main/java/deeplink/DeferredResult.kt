package deeplink

import app.registry3.DeepLinkResult
import org.json.JSONObject

/** What the app learnt about a deep link that reached it through an install or an ad. */
sealed class DeferredResult

/** The link parameters of the first launch after an install. */
data class FirstInstallResult(val json: JSONObject, val isFirstCallback: Boolean) : DeferredResult()

/** The link parameters of a launch brought by a retargeting campaign. */
data class RetargetingResult(val json: JSONObject, val isFirstCallback: Boolean) : DeferredResult()

/** An app link resolved to a screen of the app. */
data class AppLinkResult(val deepLink: DeepLinkResult) : DeferredResult()

/** No deferred link was found. */
object NoDeferredData : DeferredResult()
