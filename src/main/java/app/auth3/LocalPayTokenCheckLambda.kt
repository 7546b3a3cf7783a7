/*
 * Exposes the provider's stored-token lookup as a suspend function type taking a coroutine scope.
 */
package app.auth3

import kotlinx.coroutines.CoroutineScope

class LocalPayTokenCheckLambda(private val payTokenProvider: PayTokenProviderImpl) : suspend (CoroutineScope) -> String? {
    override suspend operator fun invoke(it: CoroutineScope): String? {
        return payTokenProvider.getLocalPayToken()
    }
}
