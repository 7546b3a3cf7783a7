package com.valbeto.features.newsfeed.feed.data.remotedatasource.marketWidget

import Ej.a_2
import Ej.b_2

class MarketWatchRemoteDataSource(
    private val marketWidgetApi: MarketWatchApi
) {
    /**
     * refreshKey may be null. It reaches the API unchanged, and the log below only records it.
     */
    suspend fun refreshApi(refreshKey: String?): MarketWatchDto {
        val logger: a_2 = b_2.a
        // verbose log, written only when a log sink is installed
        if (b_2.c.size > 0) {
            logger.f("Market Watch")
            logger.c(2, null, "MarketWatchRemoteDataSource  refreshApi  refreshKey-> ${refreshKey}")
        }
        return marketWidgetApi.refreshMarketWatch(refreshKey)
    }
}
