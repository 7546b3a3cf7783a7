/*
 * Returns the provider's locally stored pay token, typed as a suspend function of a coroutine
 * scope.
 */
package app.auth3

import kotlinx.coroutines.CoroutineScope

class LocalPayTokenLambda(private val payTokenProvider: PayTokenProviderImpl) : suspend (CoroutineScope) -> String? {
    override suspend operator fun invoke(it: CoroutineScope): String? {
        return payTokenProvider.getLocalPayToken()
    }
}
