/*
 * Logs the widget id and feed source, then runs the wrapper's auto-refresh use case with the
 * params the wrapper itself holds and discards the unwrapped result; the widgetId argument is only
 * logged.
 */
package com.valbeto.features.newsfeed.feed.ui

import app.result.unwrapOrNull
import logging.LoggerHolder.logger
import logging.logv
import com.valbeto.libraries.newscommonmodels.feedwidget.autorefresh.models.AutoRefreshWidgetUseCaseWrapper

internal suspend fun NewsFeedViewModel.restartAutoRefreshWidgetJob(
    autoRefreshWidgetUseCaseWrapper: AutoRefreshWidgetUseCaseWrapper,
    widgetId: Long?,
) {
    logger.logv("re-start Auto refresh widget job for widgetId-> $widgetId, ${loggableMessage(feedSource)}")
    with(autoRefreshWidgetUseCaseWrapper) {
        autoRefreshWidgetUseCase(autoRefreshWidgetUseCaseParams).unwrapOrNull()
    }
}
