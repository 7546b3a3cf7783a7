/*
 * Adds the access token as the "at" header to outgoing OkHttp requests, unless the request is
 * tagged REFRESH_TOKEN, in which case it passes through unchanged. The token comes from
 * DaoFactoryHolder. When the stored token is empty, a lock on this interceptor lets one caller at
 * a time read it again and, if it is still empty, fetch a new one by blocking on the suspend call.
 */
package app.auth4

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Request
import okhttp3.Response

@Suppress("unused")
class AccessTokenInterceptor(
    private val tokenProvider: DaoFactoryHolder,
) : Interceptor {
    override fun intercept(chain: Chain): Response {
        val originalRequest: Request = chain.request()

        val request: Request =
            when (originalRequest.tag(AuthTokenType::class.java) ?: AuthTokenType.ACCESS_TOKEN) {
                AuthTokenType.ACCESS_TOKEN -> {
                    val cachedToken = tokenProvider.getAccessToken()
                    val accessToken =
                        if (cachedToken.isNullOrEmpty()) {
                            // The token is read again inside the lock, so a caller that waited
                            // here reuses a token another caller just fetched instead of fetching
                            // again.
                            synchronized(this) {
                                val currentToken = tokenProvider.getAccessToken()
                                var newToken: String? = null

                                if (cachedToken.isNullOrEmpty()) {
                                    newToken = currentToken
                                }

                                if (newToken.isNullOrEmpty()) {
                                    newToken =
                                        runBlocking {
                                            tokenProvider.fetchAuthToken(null)
                                        }
                                }
                                newToken
                            }
                        } else {
                            cachedToken
                        }

                    originalRequest.newBuilder().also { builder ->
                        builder.header("at", accessToken ?: "")
                    }.build()
                }

                AuthTokenType.REFRESH_TOKEN -> {
                    originalRequest
                }
            }

        return chain.proceed(request)
    }
}
