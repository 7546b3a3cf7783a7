/*
 * Saves a whole list of cricket match auto-refresh widget records in one call, logging first at
 * verbose level.
 */
package com.valbeto.features.newsfeed.feed.data.localdatasource

import app.core.database.ActivitiesCountsDataSource
import com.valbeto.libraries.appcoredatabase.cricket.AutoRefreshWidgetEntity
import timber.log.Timber

class MatchLocalDataSource(private val autoRefreshWidgetDao: ActivitiesCountsDataSource) {

    suspend fun saveMatchRefreshDetail(autoRefreshWidgetEntityList: List<AutoRefreshWidgetEntity>) {
        if (Timber.treeCount > 0) {
            Timber.tag("Cricket")
            // Only the list size is logged, not the entries, so an empty list logs 0.
            Timber.v("MatchLocalDataSource saveMatchDetail -> ${autoRefreshWidgetEntityList.size}")
        }
        // Uses the list overload of saveAutoRefreshDetailForWidget rather than the single-entity
        // one.
        autoRefreshWidgetDao.saveAutoRefreshDetailForWidget(autoRefreshWidgetEntityList)
    }
}
