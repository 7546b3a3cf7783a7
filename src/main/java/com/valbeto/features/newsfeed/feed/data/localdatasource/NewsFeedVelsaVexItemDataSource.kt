/*
 * Records a shown feed item by inserting a meta-info row inside one database transaction. The row
 * holds the item id, the current time and a cool-off period. For one-time cards, the item's id is
 * also added to a preference set.
 */
package com.valbeto.features.newsfeed.feed.data.localdatasource

import app.database.openhelper.SuspendAction as SuspendDataProvider
import app.database2.VideoDataSource
import app.prefs.listeners.UserAccountPrefs
import com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedMetaInfoEntity
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.VelsaVexFeedItem

class NewsFeedVelsaVexItemDataSource(
    private val newsFeedMetaInfoDao: VideoDataSource,
    private val appDefaultSharedPreferences: UserAccountPrefs,
    private val iDatabase: SuspendDataProvider
) {
    companion object {
        /**
         * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
         */
        const val DEFAULT_COOL_OFF: Long = 24 * 60 * 60 * 1000
    }

    suspend fun insertOrUpdateVelsaVexInDb(newsFeedVelsaVexItemDto: VelsaVexFeedItem) {
        iDatabase.runInTransaction {
            if (newsFeedVelsaVexItemDto.data.isOneTimeCard) {
                // A missing set is treated as empty. It is copied to a mutable set and written
                // back, so adding an id already present leaves the stored set unchanged.
                val updated = appDefaultSharedPreferences.genericCardsItemsForOneTimeOnly
                    .orEmpty().toMutableSet()
                updated.add(newsFeedVelsaVexItemDto.id.toString())
                appDefaultSharedPreferences.genericCardsItemsForOneTimeOnly = updated
            }
            // One-time cards get the fixed one-day DEFAULT_COOL_OFF; other items use their own
            // coolOffTime.
            newsFeedMetaInfoDao.insertItemInDatabase(
                NewsFeedMetaInfoEntity(
                    newsFeedVelsaVexItemDto.id,
                    System.currentTimeMillis(),
                    if (newsFeedVelsaVexItemDto.data.isOneTimeCard) DEFAULT_COOL_OFF else newsFeedVelsaVexItemDto.data.coolOffTime
                )
            )
        }
    }
}

/** SuspendAction.run is Room's withTransaction: the block runs in one transaction. */
@Suppress("UNCHECKED_CAST")
private suspend fun <R> SuspendDataProvider.runInTransaction(block: suspend () -> R): R =
    run(block as Function1<Any?, Any?>) as R
