/*
 * Builds an auto-refresh handler for a feed source. It starts the repository's prefetch setup and
 * wraps the resulting state and callbacks in an AutoRefreshViewModelEventHandler. The middle
 * callback forwards each enabled/refreshing change, together with the prefetch trigger, scope and
 * source, to AutoRefreshEnableUseCase.
 */
package com.valbeto.features.newsfeed.feed.domain

import androidx.paging.AutoRefreshViewModelEventHandler
import com.valbeto.features.newsfeed.feed.repository.NewsFeedRepository
import logging.Logger

class NewsFeedAutoRefreshUseCase(
    private val newsFeedRepository: NewsFeedRepository,
    private val autoRefreshEnableUseCase: AutoRefreshEnableUseCase,

    ) {
    operator fun invoke(
        parameter: NewsFeedAutoRefreshUseCaseData
    ): AutoRefreshViewModelEventHandler {
        Logger.v("NewsFeedAutoRefreshUseCase::invoke : autoRefresh")
        // Each invoke calls this again, so every handler is built from its own repository result.
        val autoRefreshRepoEventHandler =
            newsFeedRepository.initiatePrefetchNewsFeed(parameter.feedSource)
        return AutoRefreshViewModelEventHandler(
            autoRefreshRepoEventHandler.autoRefreshState,
            { enabled: Boolean, refreshing: Boolean ->
                val autoRefreshEnableData = AutoRefreshEnableData(
                    autoRefreshRepoEventHandler.initiatePreFetch,
                    parameter.viewModelScope,
                    enabled,
                    refreshing,
                    parameter.feedSource
                )
                autoRefreshEnableUseCase.invoke(autoRefreshEnableData)
            },
            autoRefreshRepoEventHandler.updateFetchedAutoRefreshData

        )

    }
}
