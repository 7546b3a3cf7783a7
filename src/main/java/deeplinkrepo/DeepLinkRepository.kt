/*
 * Turns a web URL into the app's deep link. It posts the URL to the server API and wraps the
 * returned link, and the call's progress and outcome arrive as a flow of Result values.
 */
package deeplinkrepo

import app.result.Result
import app.subscription4.RemoteCall
import com.valbeto.libraries.deeplink.core.DeepLinkUrlResolutionData
import com.valbeto.libraries.deeplink.data.datasource.remote.WebUrlResolutionRequestDTO
import deeplinkremote.DeepLinkResolutionRemoteDataSource
import kotlinx.coroutines.flow.Flow
import logging.Logger

/**
 * Resolves web URLs through the server. (The deep-link server role of the R8-merged
 * handler.RootDeepLinkHandler(…, 19); the call is imagestory.SuspendingRemoteCall kind 13.)
 */
class DeepLinkRepository(val remoteDataSource: DeepLinkResolutionRemoteDataSource) {

    /** Emits Loading, then the resolved link as Success, or the call's error as Failure. */
    fun resolveWebUrl(url: String): Flow<Result<DeepLinkUrlResolutionData>> =
        RemoteCall {
            // The request text is built only when at least one logging tree is planted.
            if (Logger.trees.isNotEmpty()) {
                // Only the log text uses the request's string form; nothing is sent to the server
                // here.
                Logger.dispatcher.log(2, null, "DeepLinkResolutionRemoteDataSource " + WebUrlResolutionRequestDTO(url))
            }
            // A second request object with the same url is built for the real call, and only the
            // response's link field is kept.
            DeepLinkUrlResolutionData(remoteDataSource.api.resolveWebUrl(WebUrlResolutionRequestDTO(url)).link)
        }.asFlow()
}
