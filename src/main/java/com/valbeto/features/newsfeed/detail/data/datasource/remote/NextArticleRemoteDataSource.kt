package com.valbeto.features.newsfeed.detail.data.datasource.remote

/**
 * Remote data source for next articles API
 */
class NextArticleRemoteDataSource(
    private val nextArticleApiService: NextArticleApiService,
) {
    /**
     * Fetches the next articles from the API
     */
    suspend fun fetchNextArticles(
        catId: Long,
        storyId: Long,
    ): NextArticleApiDTO<NextArticleDTO> = nextArticleApiService.fetchNextArticles(catId, storyId)
}
