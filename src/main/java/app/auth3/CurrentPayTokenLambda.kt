/*
 * Returns the locally stored pay token through the authenticator's provider, ignoring the scope
 * argument.
 */
package app.auth3

import kotlinx.coroutines.CoroutineScope

class CurrentPayTokenLambda(private val authenticator: PayTokenAuthenticator) {
    suspend operator fun invoke(it: CoroutineScope): String? {
        return authenticator.payTokenProvider.getLocalPayToken()
    }
}
