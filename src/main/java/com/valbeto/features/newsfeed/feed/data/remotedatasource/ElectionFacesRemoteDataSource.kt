/*
 * Fetches an ElectionFacesDto for a refresh key from ElectionFacesApi, first writing a tagged log
 * line when Timber has trees planted.
 */
package com.valbeto.features.newsfeed.feed.data.remotedatasource

import timber.log.Timber

class ElectionFacesRemoteDataSource(
    private val electionFacesApi: ElectionFacesApi,
) {
    suspend fun refreshApi(refreshKey: String): ElectionFacesDto {
        val logger = Timber.Forest
        // Log only when at least one logging tree is planted
        if (Timber.treeCount > 0) {
            logger.tag("Election-Faces")
            // Priority 2 is Android's Log.VERBOSE; casting null to Throwable? selects the overload
            // that takes a Throwable.
            logger.log(2, null as Throwable?, "ElectionFacesRemoteDataSource  refreshApi  refreshKey-> $refreshKey")
        }
        val electionFacesDto = electionFacesApi.refreshElectionFaces(refreshKey)

        return electionFacesDto
    }
}
