/*
 * Decides whether cached content must be reloaded: true when a refresh is forced, or when more
 * than fifteen minutes (900,000 ms) have passed since the last update.
 */
package app.article

import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.TimeUnit

class CacheExpiryUseCase(dispatcher: CoroutineDispatcher) :
    SuspendUseCase<CacheExpiryParams, Boolean>(dispatcher){

    val cacheDurationMillis = TimeUnit.MINUTES.toMillis(15)

    override suspend fun execute(parameters: CacheExpiryParams): Boolean {
        // A null lastUpdated counts as 0 ms, so it is stale only when forced; 20 minutes elapsed
        // gives 1,200,000 > 900,000, so true.
        val diff = parameters.lastUpdated?.let {
            it.elapsedNow().inWholeMilliseconds
        } ?: 0L

        return parameters.forceRefresh || diff > cacheDurationMillis

    }
}
