/*
 * Fetches a MatchDetailDto for a refresh key from MatchApi, logging the key at verbose priority
 * when any Timber tree is planted.
 */
package com.valbeto.features.newsfeed.feed.data.remotedatasource

import timber.log.Timber

class MatchRemoteDataSource(
    private val matchApi: MatchApi,
) {
    suspend fun refreshApi(refreshKey: String): MatchDetailDto {
        val logger = Timber.Forest
        // Log only when at least one logging tree is planted
        if (Timber.treeCount > 0) {
            // Timber applies this tag only to the next log call on the same thread.
            logger.tag("Cricket")
            logger.log(2, null as Throwable?, "MatchRemoteDataSource  refreshApi  refreshKey-> $refreshKey")
        }
        val matchDetailDto = matchApi.refreshMatches(refreshKey)

        return matchDetailDto
    }
}
