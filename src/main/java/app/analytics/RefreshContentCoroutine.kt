/*
 * Asks the cache-expiry use case whether content should reload, given the last refresh mark and
 * the pull flag. Only a Success holding true logs and posts a new content event.
 */
package app.analytics

import app.article.CacheExpiryParams
import app.base.Event
import app.result.Success
import logging.LoggerHolder

suspend fun WebViewModel.refreshContent(isPullToRefresh: Boolean) {
    val result = contentRefreshUseCase(CacheExpiryParams(lastRefreshRequestMark, isPullToRefresh))
    if (result is Success<*> && result.value as Boolean) {
        val logger = LoggerHolder.forest
        if (LoggerHolder.trees.isNotEmpty()) {
            // priority 2: verbose
            logger.log(2, null, "requestRefresh reloading the data isPullToRefresh ->: $isPullToRefresh")
        }
        mutableContentState.value = Event(Unit)
    }
}
