/*
 * Holds the latest news feed DTO and category display name in memory only.
 */
package com.valbeto.features.newsfeed.feed.data.localdatasource

import com.valbeto.libraries.newscommonmodels.feed.dto.ApiNewsFeedDTO

/**
 * Setters are private, so values change only through saveData, saveCategoryDisplayName and clear.
 */
class NewsFeedTransientDataSource {
    var apiNewsFeedData: ApiNewsFeedDTO? = null
        private set
    var categoryDisplayName: String? = null
        private set

    /**
     * Resets only the feed data; the category display name is kept.
     */
    fun clear() {
        apiNewsFeedData = null
    }

    fun saveCategoryDisplayName(categoryDisplayName: String?) {
        this.categoryDisplayName = categoryDisplayName
    }

    fun saveData(apiNewsFeedDTO: ApiNewsFeedDTO) {
        apiNewsFeedData = apiNewsFeedDTO
    }
}
