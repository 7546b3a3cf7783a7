package com.valbeto.libraries.newscommonmodels.trendingtopics.data.remote

/**
 * Holds no state or cache, so every call goes to the API service.
 */
class TrendingTopicsRemoteDataSource(
    private val trendingTopicsApiService: TrendingTopicsApiService
) {
    
    /**
     * Fetches trending topics from the remote API
     * @param baseId Optional base ID
     * @return TrendingTopicsDTO containing the fetched data
     */
    suspend fun getTrendingTopics(baseId: String? = null): TrendingTopicsDTO {
        // Passes baseId through unchanged, null included, and returns whatever the service
        // decodes; any network or parsing exception reaches the caller uncaught.
        return trendingTopicsApiService.getTrendingTopics(baseId)
    }
}
