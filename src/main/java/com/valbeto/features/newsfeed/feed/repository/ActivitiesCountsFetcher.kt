/*
 * Collects the storyId of every feed entry in a fetched page and asks the repository's
 * activities-count delegate to refresh counts for those ids. It then logs the result at verbose
 * priority, but only when a logging tree is planted.
 */
package com.valbeto.features.newsfeed.feed.repository

import com.valbeto.libraries.newscommonmodels.feed.dto.ApiNewsFeedDTO
import kotlinx.coroutines.CoroutineScope as LaunchScope
import kotlinx.serialization.json.long
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import logging.LoggerHolder

internal class ActivitiesCountsFetcher(
    private val feedResponse: ApiNewsFeedDTO,
    private val repository: NewsFeedRepository,
) {
    suspend operator fun invoke(scope: LaunchScope) {
        // Entries whose data object has no storyId, or a storyId that is not a JSON primitive, are
        // dropped rather than failing the list.
        val storyIdList = feedResponse.feed.mapNotNull { jsonObject ->
            ((jsonObject["data"] as JsonObject)["storyId"] as? JsonPrimitive)?.let {
                it.long
            }
        }
        val result = repository.activitiesCountDelegate.refreshActivitiesCountUseCase.invoke(
            storyIdList,
        )
        if (LoggerHolder.trees.isNotEmpty()) {
            // priority 2: verbose
            LoggerHolder.logger.log(2, null, "fetchData: $result")
        }
    }
}
