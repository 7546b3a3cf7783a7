/*
 * Bundles the URI, optional JSON payload and resolver that ResolveDeepLinkUseCase hands to
 * resolve.
 */
package app.scheduling

import android.net.Uri
import app.deeplink4.DeepLinkResolver as RootDeepLinkHandler
import org.json.JSONObject

data class ResolveDeepLinkUseCaseData(val uri: Uri, val data: JSONObject?, val rootDeepLinkHandler: RootDeepLinkHandler)
