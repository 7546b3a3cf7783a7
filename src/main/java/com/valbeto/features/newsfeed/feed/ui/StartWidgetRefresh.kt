/*
 * Logs the params' widget id with the feed source, then invokes the given auto-refresh use case
 * with those same params and ignores the value that unwrapOrNull returns.
 */
package com.valbeto.features.newsfeed.feed.ui

import app.result.unwrapOrNull
import logging.LoggerHolder.logger
import logging.logv
import com.valbeto.libraries.newscommonmodels.feedwidget.autorefresh.domain.AutoRefreshWidgetUseCase

internal suspend fun NewsFeedViewModel.startAutoRefreshWidgetRefresh(
    autoRefreshWidgetUseCase: AutoRefreshWidgetUseCase,
    usecaseParams: AutoRefreshWidgetUseCase.AutoRefreshWidgetUseCaseParams,
) {
    logger.logv(
        "starting startAutoRefreshWidgetJob widgetId -> ${usecaseParams.widgetId}, ${loggableMessage(feedSource)}",
    )
    autoRefreshWidgetUseCase(usecaseParams).unwrapOrNull()
}
