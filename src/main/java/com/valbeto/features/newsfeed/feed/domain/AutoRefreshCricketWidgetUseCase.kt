/*
 * Refreshes a cricket widget by asking the match repository for fresh data under the widget's
 * refresh key. The dispatcher is only handed on to the auto-refresh base class. Both a result that
 * getOrNull cannot unwrap and an empty list give null.
 */
package com.valbeto.features.newsfeed.feed.domain

import com.valbeto.features.newsfeed.feed.repository.MatchRepository
import com.valbeto.libraries.newscommonmodels.feedwidget.autorefresh.domain.AutoRefreshWidgetUseCase
import com.valbeto.libraries.newscommonmodels.feedwidget.autorefresh.models.AutoRefreshData
import kotlinx.coroutines.CoroutineDispatcher
import logging.LoggerHolder
import app.result.unwrapOrNull as getOrNull

class AutoRefreshCricketWidgetUseCase(
    coroutineDispatcher: CoroutineDispatcher,
    private val matchRepository: MatchRepository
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
        // Only the first entry is kept, so a refresh that returns three items yields the first of
        // them.
        return matchRepository.refresh(widgetRefreshKey).getOrNull()?.firstOrNull()
    }
}
