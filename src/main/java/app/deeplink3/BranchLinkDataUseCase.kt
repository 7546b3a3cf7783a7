/*
 * Fetches a link's data from the link service on the given dispatcher. execute finds the library's
 * remote interface and API host, then sends the link as the url parameter along with the key. It
 * returns the response's data object, or throws when the status is outside the accepted range.
 */
package app.deeplink3

import android.content.Context
import android.webkit.URLUtil
import app.core.usecase.SuspendUseCase
import io.branch.referral.Branch
import io.branch.referral.PrefHelper
import io.branch.referral.network.BranchRemoteInterfaceUrlConnection
import kotlinx.coroutines.CoroutineDispatcher
import org.json.JSONObject

/**
 * Reads the data of a link from the link service: GET {api host}v1/url?url=<link> with the key,
 * answering the response's "data" object. (The link URL fetch, kind 2, of the R8-merged
 * app.session.SessionTasks, over the link library's own remote interface.)
 */
class BranchLinkDataUseCase(
    private val context: Context,
    private val branchKey: String?,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<String, JSONObject>(dispatcher) {

    override suspend fun execute(request: String): JSONObject {
        val branch = Branch.getInstance(context)
        // Falls back to a new connection when the library has no remote interface set.
        val client = branch.branchRemoteInterface ?: BranchRemoteInterfaceUrlConnection(branch)
        // A custom host is used only if it is an https URL; it ends with a slash.
        val host = PrefHelper.getInstance(context).apiBaseUrl
        // A host that is not an https URL, such as a plain http one, is replaced by the fixed
        // default host before v1/url is appended.
        val baseUrl = (if (URLUtil.isHttpsUrl(host)) host else "https://api2.branch.io/") + "v1/url"
        val response = client.make_restful_get(baseUrl, JSONObject().put("url", request), "v1/url", branchKey)
        val statusCode = response.statusCode
        // The accepted range is 200 to 300 inclusive.
        if (200 > statusCode || statusCode >= 301) {
            throw Exception("statusCode: $statusCode, reason: ${response.failReason}")
        }
        // getJSONObject throws JSONException when the body has no data object.
        return response.`object`.getJSONObject("data")
    }
}
