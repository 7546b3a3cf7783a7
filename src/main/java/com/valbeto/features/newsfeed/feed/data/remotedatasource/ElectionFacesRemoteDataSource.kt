package com.valbeto.features.newsfeed.feed.data.remotedatasource

import Ej.b_2

class ElectionFacesRemoteDataSource(
    private val electionFacesApi: ElectionFacesApi,
) {
    /**
     * Logs refreshKey before the request, so the entry appears even when the call throws. The DTO
     * is returned unchanged.
     */
    suspend fun refreshApi(refreshKey: String): ElectionFacesDto {
        val logger = b_2.a
        // Log only when at least one logging tree is planted
        if (b_2.c.size > 0) {
            logger.f("Election-Faces")
            logger.c(2, null, "ElectionFacesRemoteDataSource  refreshApi  refreshKey-> $refreshKey")
        }
        val electionFacesDto = electionFacesApi.refreshElectionFaces(refreshKey)

        return electionFacesDto
    }
}
