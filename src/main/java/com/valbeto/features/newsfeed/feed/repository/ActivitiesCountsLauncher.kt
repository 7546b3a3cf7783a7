/*
 * Runs the activities-count fetch in a new coroutine on the given scope and returns its Job at
 * once, so the caller does not wait for the refresh.
 */
package com.valbeto.features.newsfeed.feed.repository

import com.valbeto.libraries.newscommonmodels.feed.dto.ApiNewsFeedDTO
import kotlinx.coroutines.CoroutineScope as LaunchScope
import kotlinx.coroutines.launch

class ActivitiesCountsLauncher(
    private val feedResponse: ApiNewsFeedDTO,
    private val repository: NewsFeedRepository,
) {
    suspend fun invoke(scope: LaunchScope) = scope.launch {
        ActivitiesCountsFetcher(
            feedResponse = feedResponse,
            repository = repository,
        ).invoke(this)
    }
}
