/*
 * Fetches feed categories from the remote API service, first logging the requested home file at
 * verbose priority.
 */
package com.valbeto.features.newsfeed.categoires.data.datasource.remotedatasource

import com.valbeto.features.newsfeed.categoires.data.datasource.remotedatasource.dto.FeedCategoriesResponseDto
import logging.Logger2
import logging.LoggerHolder

class FeedCategoryRemoteDataSource(
    private val feedCategoriesAPIService: FeedCategoriesAPIService,
) {

    suspend fun getFeedCategories(homeFile: String): FeedCategoriesResponseDto? {
        val logger: Logger2 = LoggerHolder.logger
        // The log message is only built and sent when LoggerHolder has at least one tree.
        if (LoggerHolder.trees.isNotEmpty()) {
            // priority 2 is verbose
            logger.log(2, null, "FeedCategoryRemoteDataSource $homeFile")
        }
        // homeFile only reaches the log message, because the service call takes no arguments.
        return feedCategoriesAPIService.getFeedCategories()
    }
}
