/*
 * Refreshes an election faces widget from its repository using the widget's refresh key, and hands
 * the dispatcher on to the auto-refresh base class. It has the same logging step as the cricket
 * use case.
 */
package com.valbeto.features.newsfeed.feed.domain

import com.valbeto.features.newsfeed.feed.repository.ElectionFacesRepository
import com.valbeto.libraries.newscommonmodels.feedwidget.autorefresh.domain.AutoRefreshWidgetUseCase
import com.valbeto.libraries.newscommonmodels.feedwidget.autorefresh.models.AutoRefreshData
import kotlinx.coroutines.CoroutineDispatcher
import logging.LoggerHolder
import app.result.unwrapOrNull as getOrNull

class AutoRefreshElectionFacesWidgetUseCase(
    coroutineDispatcher: CoroutineDispatcher,
    private val electionFacesRepository: ElectionFacesRepository
) : AutoRefreshWidgetUseCase(coroutineDispatcher) {

    override suspend fun refresh(
        widgetRefreshKey: String,
        widgetId: Long
    ): AutoRefreshData? {
        val logger = LoggerHolder.logger
        // Logs at priority 2 only when at least one logger is installed
        if (LoggerHolder.trees.size > 0) {
            logger.log(2, null, "refresh widgetId -> $widgetId, widgetRefresh Key -> $widgetRefreshKey")
        }
        // The repository value is returned directly, not as the first item of a list, and
        // getOrNull turns a result it cannot unwrap into null.
        return electionFacesRepository.refresh(widgetRefreshKey).getOrNull()
    }
}
