package app.deeplink7

import app.deeplink4.DeepLinkResolver as RootDeepLinkHandler
import app.registry3.DeepLinkResult
import org.json.JSONObject

/**
 * A deep link resolved by the view model and waiting for its activity to open it, with the
 * handler and the referral data it came with.
 */
data class PendingDeepLinkData(
    val data: DeepLinkResult?,
    val rootDeepLinkHandler: RootDeepLinkHandler,
    val branchData: JSONObject? = null,
    val deepLinkId: Boolean,
    val disableRedirection: Boolean,
)
