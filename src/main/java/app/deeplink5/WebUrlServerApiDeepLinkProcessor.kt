/*
 * Resolves web deep links through the repository's flow and maps the outcome to resolution data.
 * The first Success or Failure ends the wait. Success yields its data. Failure falls back to
 * opening the original URL as an external custom tab. Its accepts check is the inverse of
 * LocalDeepLinkFilter's on the "localuri" segment.
 */
package app.deeplink5

import android.net.Uri
import android.util.Log
import deeplink.Preconditions
import deeplinkrepo.DeepLinkRepository as RootDeepLinkHandler
import timber.log.Timber
import app.result.Success
import app.result.Failure
import com.valbeto.libraries.deeplink.core.DeepLinkUrlResolutionData
import com.valbeto.libraries.deeplink.core.resolver.parser.models.CustomTabExternalDeepLinkData
import com.valbeto.libraries.deeplink.core.resolver.parser.models.CustomTabUri
import kotlinx.coroutines.flow.first

class WebUrlServerApiDeepLinkProcessor(private val serverApi: RootDeepLinkHandler) :
    Preconditions() {

    suspend fun resolve(uri: Uri): DeepLinkUrlResolutionData? {
        if (Timber.treeCount > 0) {
            Timber.log(Log.VERBOSE, null as Throwable?, "execute :${uri.schemeSpecificPart} with schema ${uri.fragment}")
        }
        val uriString = uri.toString()
        // first suspends and skips other emissions until a Success or Failure arrives; it throws
        // NoSuchElementException if the flow completes without one.
        val result = serverApi.resolveWebUrl(uriString).first { it is Success<*> || it is Failure<*> }
        if (result is Success<*>) {
            // The cast is nullable, so a Success carrying null data returns null.
            return result.data as DeepLinkUrlResolutionData?
        }
        if (result is Failure) {
            if (Timber.treeCount > 0) {
                Timber.log(Log.VERBOSE, null as Throwable?, " WebUrlServerApiDeepLinkProcessor : other cases $result")
            }
            // Failures are not surfaced to the caller; the unmodified URL string is handed on for
            // external opening instead.
            return DeepLinkUrlResolutionData(
                CustomTabUri(CustomTabExternalDeepLinkData(uriString)),
            )
        }
        if (Timber.treeCount > 0) {
            Timber.log(Log.VERBOSE, null as Throwable?, "WebUrlServerApiDeepLinkProcessor Should not be there")
        }
        return null
    }

    override fun accepts(deepLinkUri: Uri): Boolean {
        // Together with LocalDeepLinkFilter, this splits URIs that pass the base checks by whether
        // a path segment equals "localuri".
        return super.accepts(deepLinkUri) && !deepLinkUri.pathSegments.contains("localuri")
    }
}
