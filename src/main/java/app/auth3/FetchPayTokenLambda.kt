/*
 * Exposes the provider's fresh-token fetch as a suspend function type taking a coroutine scope.
 */
package app.auth3

import kotlinx.coroutines.CoroutineScope

class FetchPayTokenLambda(private val payTokenProvider: PayTokenProviderImpl) : suspend (CoroutineScope) -> String? {
    override suspend operator fun invoke(it: CoroutineScope): String? {
        return payTokenProvider.fetchPayToken()
    }
}
