/*
 * Fetches one category's feed in a single API call, passing catId and displayType unchanged to the
 * service; nothing is cached or mapped here.
 */
package com.valbeto.features.newsfeed.grid.data.remote

import com.valbeto.libraries.newscommonmodels.feed.dto.ApiNewsFeedDTO

class SubCategoryStoriesRemoteDataSource(
  private val subCategoryStoriesApiService: SubCategoryStoriesApiService,
) {

  suspend fun getAllFeedItems(catId: String, displayType: String): ApiNewsFeedDTO {
    return subCategoryStoriesApiService.getSubCatsStoriesByCategoryId(catId, displayType)
  }
}
