/*
 * Requests a market-watch refresh through MarketWatchApi and returns the decoded MarketWatchDto.
 * It passes refreshKey unchanged, including null, and logs the key first.
 */
package com.valbeto.features.newsfeed.feed.data.remotedatasource.marketWidget

import timber.log.Timber

class MarketWatchRemoteDataSource(
    private val marketWidgetApi: MarketWatchApi
) {
    suspend fun refreshApi(refreshKey: String?): MarketWatchDto {
        val logger: Timber.Forest = Timber.Forest
        // verbose log, written only when a log sink is installed
        if (Timber.treeCount > 0) {
            // The tag is set just before the log call because Timber applies an explicit tag only
            // to the next log call.
            logger.tag("Market Watch")
            logger.log(2, null as Throwable?, "MarketWatchRemoteDataSource  refreshApi  refreshKey-> ${refreshKey}")
        }
        return marketWidgetApi.refreshMarketWatch(refreshKey)
    }
}
