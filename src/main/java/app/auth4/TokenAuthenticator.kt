/*
 * Answers OkHttp authentication challenges for requests that sent an "at" header by retrying them
 * with a newer access token. Under a lock on this authenticator, it first reuses a token that
 * changed after the request was sent, and only otherwise fetches one from DaoFactoryHolder.
 * withAccessToken then builds the retry, or stops once too many responses have been chained.
 */
package app.auth4

import kotlinx.coroutines.runBlocking
import logging.Logger
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Authenticator that retries a failed request with a current or refreshed access token
 * in the "at" header.
 */
class TokenAuthenticator(
    private val tokenProvider: DaoFactoryHolder,
) : Authenticator {
    override fun authenticate(
        route: Route?,
        response: Response,
    ): Request? {
        Logger.tag("TokenAuthenticator").v("Request : " + response.request)
        // Access token should only be replaced if an access token is part of the request
        if (response.request.header("at") == null) {
            // Returning null tells OkHttp not to retry, so a request without the header ends with
            // its current response.
            return null
        }
        // Counts this response and every priorResponse before it, so the first challenge gives 1
        // and the second gives 2.
        val previousRetryCount: Int =
            generateSequence(response) { it.priorResponse }.count()
        Logger.tag("TokenAuthenticator").v("Retry count is $previousRetryCount")

        val oldAuthToken = response.request.header("at")
        Logger.tag("TokenAuthenticator").v("Current/Old Access Token with previousRetryCount $previousRetryCount")

        return synchronized(this) {
            val currentAccessToken = tokenProvider.getAccessToken()
            Logger.tag("TokenAuthenticator").v("currentAccessToken in synchronized block")

            // A null current token, or one equal to the old header, means no other caller has
            // refreshed yet, so a fetch follows.
            if (currentAccessToken != null && currentAccessToken != oldAuthToken) {
                Logger.tag("TokenAuthenticator").v("If the token has changed since the request was made, use the new token.")
                // If the token has changed since the request was made, use the new token.
                return@synchronized withAccessToken(response.request, currentAccessToken, previousRetryCount)
            }

            val newAccessToken =
                runBlocking {
                    // The old token is passed so fetchAuthToken can tell whether it matches the
                    // stored session token.
                    tokenProvider.fetchAuthToken(oldAuthToken)
                }

            if (newAccessToken == null) {
                return@synchronized null
            }

            withAccessToken(response.request, newAccessToken, previousRetryCount)
        }
    }

    companion object {
        private fun withAccessToken(
            request: Request,
            token: String,
            previousRetryCount: Int,
        ): Request? {
            // Counts 1 and 2 retry. The third chained challenge (count 3) returns null, and the
            // call ends with that response.
            if (previousRetryCount <= 2) {
                return request
                    .newBuilder()
                    .apply {
                        removeHeader("at")
                        header("at", token)
                    }.build()
            } else {
                Logger
                    .tag("TokenAuthenticator")
                    .v(
                        "Retry count exceeded! Giving up." +
                            " $previousRetryCount" +
                            " Don't try to re-authenticate any more.",
                    )
                return null
            }
        }
    }
}
