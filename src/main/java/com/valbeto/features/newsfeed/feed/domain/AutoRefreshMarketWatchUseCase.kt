/*
 * Supplies the market-watch widget's auto-refresh step: the refresh key goes to the market-watch
 * repository, and its result is turned into a nullable AutoRefreshData with unwrapOrNull.
 */
package com.valbeto.features.newsfeed.feed.domain

import kotlinx.coroutines.CoroutineDispatcher
import logging.LoggerHolder
import app.result.unwrapOrNull as getOrNull
import com.valbeto.features.newsfeed.feed.repository.MarketWatchRepository
import com.valbeto.libraries.newscommonmodels.feedwidget.autorefresh.domain.AutoRefreshWidgetUseCase
import com.valbeto.libraries.newscommonmodels.feedwidget.autorefresh.models.AutoRefreshData

class AutoRefreshMarketWatchUseCase(
  coroutineDispatcher: CoroutineDispatcher,
  private val marketWatchRepository: MarketWatchRepository
) : AutoRefreshWidgetUseCase(
  coroutineDispatcher
) {
  override suspend fun refresh(
    widgetRefreshKey: String,
    widgetId: Long
  ): AutoRefreshData? {
    // Logs only while at least one logger is installed
    if (LoggerHolder.loggers.isNotEmpty()) {
      // The widget id appears only in this log message and plays no part in fetching the data.
      LoggerHolder.logger.log(
        2, null, "refresh widgetId -> ${widgetId}, widgetRefresh Key -> $widgetRefreshKey"
      )
    }
    // Only the key reaches the repository, and a result that unwrapOrNull cannot unwrap comes back
    // to the caller as null.
    return marketWatchRepository.refresh(widgetRefreshKey).getOrNull()
  }
}
