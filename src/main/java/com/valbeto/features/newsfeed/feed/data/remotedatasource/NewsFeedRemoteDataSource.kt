/*
 * Sends news-feed requests to NewsFeedAPIService. fetchData loads the first page and
 * getAfterNewsFeed loads a later page from a cursor. Both branch on the FeedSource kind, and
 * category sources are further split by isHome between the home endpoints and the per-category
 * endpoints. Every call collapses the selected city ids into one comma-separated string through
 * getCitiesHeader.
 */
package com.valbeto.features.newsfeed.feed.data.remotedatasource

import com.valbeto.libraries.newscommonmodels.feed.dto.ApiNewsFeedDTO
import com.valbeto.libraries.newscommonmodels.feed.ui.model.CategoryInfoParcel
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import com.valbeto.libraries.newscommonmodels.feed.ui.model.TrendingTopicInfoParcel

class NewsFeedRemoteDataSource(
    private val service: NewsFeedAPIService,
) {

    suspend fun fetchData(
        source: FeedSource,
        selectedCityIds: List<Long>?
    ): ApiNewsFeedDTO {
        // The when is an expression with no else branch, so adding a FeedSource subtype requires a
        // new branch here and in getAfterNewsFeed.
        return when (source) {
            is FeedSource.Category -> fetchCategoryNewsFeed(source.categoryInfo,selectedCityIds)
            is FeedSource.TrendingTopics -> fetchTrendingTopicNewsFeed(source.trendingTopicInfo,selectedCityIds)
        }
    }

    suspend fun getAfterNewsFeed(
        source: FeedSource,
        cursor: String?,
        selectedCityIds: List<Long>?
    ): ApiNewsFeedDTO {
        // The cursor is forwarded unchanged, including null.
        return when (source) {
            is FeedSource.Category -> fetchCategoryNewsFeedPage(
                source.categoryInfo,
                cursor,
                selectedCityIds
            )

            is FeedSource.TrendingTopics -> fetchTrendingTopicNewsFeedPage(
                source.trendingTopicInfo,
                cursor,
                selectedCityIds
            )
        }
    }

    /* trendingTopics */
    private suspend fun fetchTrendingTopicNewsFeed(
        trendingTopicInfo: TrendingTopicInfoParcel,
        selectedCityIds: List<Long>?
    ): ApiNewsFeedDTO {
        return service.getTrendingTopicInitialNewsFeed(
            trendingTopicInfo.id, getCitiesHeader(selectedCityIds)
        )
    }

    private suspend fun fetchTrendingTopicNewsFeedPage(
        trendingTopicInfo: TrendingTopicInfoParcel,
        cursor: String?,
        selectedCityIds: List<Long>?
    ): ApiNewsFeedDTO {
        // Every paged request, here and in fetchCategoryNewsFeedPage, sends the fixed direction
        // value "down".
        return service.getTrendingTopicNewsFeedWithCursor(
            trendingTopicInfo.id, cursor, "down",getCitiesHeader(selectedCityIds)
        )
    }

    /* category wise*/
    private suspend fun fetchCategoryNewsFeed(
        category: CategoryInfoParcel,
        selectedCityIds: List<Long>?
    ): ApiNewsFeedDTO {
        // Home categories use endpoints that take no category id, so catId is ignored when isHome
        // is true.
        return if (category.isHome) {
            service.getHomeInitialNewsFeed(getCitiesHeader(selectedCityIds))
        } else {
            service.getCategoryInitialNewsFeed(category.catId,getCitiesHeader(selectedCityIds))
        }
    }

    private suspend fun fetchCategoryNewsFeedPage(
        category: CategoryInfoParcel,
        cursor: String?,
        selectedCityIds: List<Long>?
    ): ApiNewsFeedDTO {
        return if (category.isHome) {
            service.getHomeNewsFeedWithCursor(cursor, "down",getCitiesHeader(selectedCityIds))
        } else {
            service.getCategoryNewsFeedWithCursor(
                category.catId, cursor, "down",getCitiesHeader(selectedCityIds)
            )
        }
    }

    /**
     * Drops repeated ids while keeping their first-seen order, then joins them with ", ". For
     * example, [3, 1, 3] gives "3, 1". A null list yields null instead of a string.
     */
    private fun getCitiesHeader(selectedCityIds: List<Long>?): String? {
        return selectedCityIds?.distinct()?.joinToString(", ", "", "")
    }

}
