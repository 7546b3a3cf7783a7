package com.valbeto.features.newsfeed.feed.data.localdatasource

import app.database.openhelper.SuspendDataProvider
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
        // The preference update and the row insert share one transaction block, so the seen-once
        // set and the displayed time are recorded together.
        iDatabase.runInTransaction {
            if (newsFeedVelsaVexItemDto.data.isOneTimeCard) {
                // The set is copied before the id is added, so a new set is written back rather
                // than the stored instance being changed.
                val updated = appDefaultSharedPreferences.genericCardsItemsForOneTimeOnly
                    .toMutableSet()
                updated.add(newsFeedVelsaVexItemDto.id.toString())
                appDefaultSharedPreferences.genericCardsItemsForOneTimeOnly = updated
            }
            newsFeedMetaInfoDao.insertItemInDatabase(
                NewsFeedMetaInfoEntity(
                    id = newsFeedVelsaVexItemDto.id,
                    contentDisplayedTime = System.currentTimeMillis(),
                    coolOffDuration = if (newsFeedVelsaVexItemDto.data.isOneTimeCard) DEFAULT_COOL_OFF else newsFeedVelsaVexItemDto.data.coolOffTime
                )
            )
        }
    }
}
