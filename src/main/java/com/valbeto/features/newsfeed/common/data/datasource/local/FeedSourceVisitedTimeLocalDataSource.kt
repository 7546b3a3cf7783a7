/*
 * Reads and writes per-source timestamps by downcasting the injected LastVisitedSource to
 * LastVisitedDaoImpl and working on its Room database directly. The read runs a CursorInfoQuery
 * through performBlocking, which blocks the calling thread. Both writes run a LastVisitTimeUpsert
 * inside a suspending transaction and differ only in the final selector argument. Sources are
 * keyed by id plus the TYPE's name string.
 */
package com.valbeto.features.newsfeed.common.data.datasource.local

import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.valbeto.libraries.appcoredatabase.feedcategories.FeedSourceLastVisitedTimeEntity
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import app.database.dao.CursorInfoQuery
import app.feedsource.LastVisitTimeUpsert
import app.feedsource.LastVisitedDaoImpl
import app.feedsource.LastVisitedSource

/**
 * Every method needs the constructor's LastVisitedSource to be a LastVisitedDaoImpl, or the cast
 * throws ClassCastException.
 */
class FeedSourceVisitedTimeLocalDataSource(private val feedSourceLastVisitedTimeDao: LastVisitedSource) {
    suspend fun getLastVisitedTime(id: Long, type: FeedSource.TYPE): FeedSourceLastVisitedTimeEntity? {
        val dao = feedSourceLastVisitedTimeDao as LastVisitedDaoImpl
        // A null result passes through the nullable cast, but a non-null result of another type
        // throws ClassCastException.
        return performBlocking(dao.database, true, false, CursorInfoQuery(id, type.name, 1)) as FeedSourceLastVisitedTimeEntity?
    }

    suspend fun updateLastFetchSuccessTime(id: Long, type: FeedSource.TYPE, timeInMillis: Long) {
        val dao = feedSourceLastVisitedTimeDao as LastVisitedDaoImpl
        // the last argument selects which timestamp the upsert writes
        performInTransactionSuspending(dao.database) { suspendCoroutineUninterceptedOrReturn<Any?> { LastVisitTimeUpsert(dao, id, type.name, timeInMillis, 0).invoke(it) } }
    }

    suspend fun updateLastVisitTime(id: Long, type: FeedSource.TYPE, timeInMillis: Long) {
        val dao = feedSourceLastVisitedTimeDao as LastVisitedDaoImpl
        // Same upsert and transaction as updateLastFetchSuccessTime, but with selector 1 instead
        // of 0.
        performInTransactionSuspending(dao.database) { suspendCoroutineUninterceptedOrReturn<Any?> { LastVisitTimeUpsert(dao, id, type.name, timeInMillis, 1).invoke(it) } }
    }
}
