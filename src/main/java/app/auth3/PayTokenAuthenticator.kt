package app.auth3

import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber
import kotlin.coroutines.EmptyCoroutineContext

@Suppress("unused")
class PayTokenAuthenticator (val payTokenProvider: PayTokenProviderImpl): Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {

        Timber.tag("PayTokenAuthenticator").v("Request : ${response.request}")

        // Only requests that carried a pay token are re-authenticated.
        if (response.request.headers["pt"] == null) {
            return null
        }

        // Get the number of times authentication has taken place for this request.
        // This count prevents infinite authentication retries when new token is fresh but is still being rejected.
        val previousRetryCount = generateSequence(response) { it.priorResponse }.count()

        Timber.tag("PayTokenAuthenticator").v("Retry count is $previousRetryCount")

        val currentAccessToken = response.request.headers["pt"]

        Timber.tag("PayTokenAuthenticator").v("Current/Old Access Token ${currentAccessToken} with previousRetryCount $previousRetryCount")
        // Concurrent rejections are handled one at a time. A later thread finds the token an
        // earlier thread stored and reuses it instead of fetching again.
        synchronized(this) {
            // Get latest local token.
            val currentAccessTokenInSynchronized = runBlocking(EmptyCoroutineContext, CurrentPayTokenLambda(this@PayTokenAuthenticator)::invoke)

            Timber.tag("TokenAuthenticator").v("currentAccessToken in synchronized block $currentAccessTokenInSynchronized")

            // A stored token different from the rejected one means another request already
            // refreshed it.
            return if (currentAccessTokenInSynchronized == null || currentAccessTokenInSynchronized == currentAccessToken) {
                // No stored token or the rejected one is still stored: fetch a new token.
                val fetchedAccessToken = runBlocking(EmptyCoroutineContext, FetchPayTokenForRetryLambda(this, currentAccessToken)::invoke)
                // Returning null ends authentication, and OkHttp hands the failed response back to
                // the caller.
                if (fetchedAccessToken == null) {
                    return null
                }
                retryWithToken(response.request, fetchedAccessToken, previousRetryCount)
            } else {
                Timber.tag("PayTokenAuthenticator").v("If the token has changed since the request was made, use the new token.")
                retryWithToken(response.request, currentAccessTokenInSynchronized, previousRetryCount)
            }

        }
    }

    /**
     * Retry the previous request with the given token.
     *
     * @param request The previous [Request].
     * @param token The pay token.
     * @return A new [Request] carrying the token, or null once the retry count is exceeded.
     */
    private fun retryWithToken(
        request: Request,
        token: String,
        retryCount: Int
    ): Request? {
        // Checked after any fetch, so the third rejection still triggers a fetch before giving up.
        if (retryCount > 2) {
            Timber.tag("PayTokenAuthenticator").v("Retry count exceeded! Giving up. $retryCount Don't try to re-authenticate any more.")
            return null
        }
        // Only the "pt" header is replaced. Every other part of the request is kept.
        return request.newBuilder().apply {
            removeHeader("pt")
            header("pt", token)
        }.build()
    }
}
