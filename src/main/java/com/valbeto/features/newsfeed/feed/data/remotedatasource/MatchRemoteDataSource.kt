package com.valbeto.features.newsfeed.feed.data.remotedatasource

import Ej.b_2

class MatchRemoteDataSource(
    private val matchApi: MatchApi,
) {
    /**
     * Logs refreshKey before refreshMatches runs, so it is recorded even if the call fails. The
     * result passes through as is.
     */
    suspend fun refreshApi(refreshKey: String): MatchDetailDto {
        val logger = b_2.a
        // Log only when at least one logging tree is planted
        if (b_2.c.size > 0) {
            logger.f("Cricket")
            logger.c(2, null, "MatchRemoteDataSource  refreshApi  refreshKey-> $refreshKey")
        }
        val matchDetailDto = matchApi.refreshMatches(refreshKey)

        return matchDetailDto
    }
}
