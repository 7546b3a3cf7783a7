/*
 * Logs one market-watch auto-refresh widget record at verbose level, then saves it through the
 * shared ActivitiesCountsDataSource.
 */
package com.valbeto.features.newsfeed.feed.data.localdatasource

import app.core.database.ActivitiesCountsDataSource
import com.valbeto.libraries.appcoredatabase.cricket.AutoRefreshWidgetEntity
import timber.log.Timber

class MarketWatchLocalDataSource(private val autoRefreshWidgetDao: ActivitiesCountsDataSource) {

    suspend fun saveMarketWatchRefreshDetail(autoRefreshWidgetEntity: AutoRefreshWidgetEntity) {
        // The treeCount check skips building the log message when no Timber tree is planted.
        if (Timber.treeCount > 0) {
            // Timber.tag applies only to the next log call on this thread, so it must come right
            // before v.
            Timber.tag("Market-Watch")
            Timber.v("MarketWatchLocalDataSource saveMarketWatchRefreshDetail -> $autoRefreshWidgetEntity")
        }
        autoRefreshWidgetDao.saveAutoRefreshDetailForWidget(autoRefreshWidgetEntity)
    }
}
