/*
 * Fetches a feed's header elements from the API service, always passing one fixed second argument.
 */
package com.valbeto.features.newsfeed.feedheader.data.remote

class FeedHeaderRemoteDataSource(
    private val feedHeaderApiService: FeedHeaderApiService
) {
    suspend fun getFeedHeadersElements(feedId: Long): FeedHeaderDto {
        return feedHeaderApiService.getFeedHeadersElements(feedId, "1884")
    }
}
