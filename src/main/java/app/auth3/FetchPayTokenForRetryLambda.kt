/*
 * Fetches a fresh pay token through the authenticator's provider and returns it, or null.
 */
package app.auth3

import kotlinx.coroutines.CoroutineScope

class FetchPayTokenForRetryLambda(
    private val authenticator: PayTokenAuthenticator,
    private val token: String?
) {
    suspend operator fun invoke(it: CoroutineScope): String? {
        return authenticator.payTokenProvider.fetchPayToken()
    }
}
