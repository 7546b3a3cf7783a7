/*
 * Passes visit-time reads and writes through to FeedSourceVisitedTimeLocalDataSource and moves
 * only the read onto the injected I/O dispatcher.
 */
package com.valbeto.features.newsfeed.common.data.repository

import com.valbeto.features.newsfeed.common.data.datasource.local.FeedSourceVisitedTimeLocalDataSource
import com.valbeto.libraries.appcoredatabase.feedcategories.FeedSourceLastVisitedTimeEntity
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class FeedSourceVisitedTimeRepository(
    private val feedSourceVisitedTimeLocalDataSource: FeedSourceVisitedTimeLocalDataSource,
    private val ioCoroutineDispatcher: CoroutineDispatcher,
) {

    suspend fun getLastVisitedTime(id: Long, type: FeedSource.TYPE): FeedSourceLastVisitedTimeEntity? {
        // The data source's read blocks its thread inside performBlocking, so withContext keeps
        // that block off the caller's dispatcher.
        return withContext(ioCoroutineDispatcher) {
            feedSourceVisitedTimeLocalDataSource.getLastVisitedTime(id, type)
        }
    }

    /**
     * Runs on the caller's context, because the data source's write already suspends inside
     * performInTransactionSuspending.
     */
    suspend fun updateLastVisitTime(id: Long, type: FeedSource.TYPE, timeInMillis: Long) {
        feedSourceVisitedTimeLocalDataSource.updateLastVisitTime(id, type, timeInMillis)
    }
}
