/*
 * Persists and serves a news feed for each feed source, keyed by the source id plus the source
 * type's enum name. Reads go through a paging factory that turns each stored entity into a
 * FeedItem. Writes come in two forms. A refresh deletes the source's rows and inserts new ones in
 * one transaction, then stores the cursor. An append inserts without deleting and leaves the
 * cursor alone. Only category sources also keep a subcategory meta row, which is deleted and
 * re-inserted alongside their feed items.
 */
package com.valbeto.features.newsfeed.feed.data.localdatasource

import app.activities.data.ActivitiesCountsDao
import android.os.Looper
import androidx.annotation.Size
import androidx.paging.DataSource
import app.base.AppInfo2
import app.city.data.CityDataDao
import com.valbeto.features.newsfeed.feed.repository.toNewsFeedParsedDataModel
import com.valbeto.features.newsfeed.feed.repository.toSubCategoryMeta
import com.valbeto.features.newsfeed.feed.ui.models.SubCategoryMeta
import com.valbeto.libraries.appcoredatabase.cursortracker.CursorInfoEntity
import com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedWithScreenInfo
import com.valbeto.libraries.appcoredatabase.subcategory.SubCategoryMetaEntity
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.UnknownFeedItem
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource.TYPE
import com.valbeto.libraries.newscommonmodels.feed.ui.model.feedSourceId
import app.database.dao.CursorInfoDao
import app.database.openhelper.SuspendAction as IDatabase
import app.date.ShortDateFormatter
import feed.FeedItemType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import app.database2.NewsFeedReadStatusMerger as NewsFeedDao
import app.database2.DaoFactory as NewsFeedReadStoryDao
import app.prefs.listeners.UserAccountPrefs as AppDefaultSharedPreferences
import app.database.dao2.CountryCodeDataSource as SubCategoryMetaDao
import tracking.TrackingUtils

class NewsFeedPersistentDataSource(
    private val newsFeedScreenInfoDao: NewsFeedDao,
    private val iDatabase: IDatabase,
    private val cursorInfoDao: CursorInfoDao,
    internal val displayDateFormatter: ShortDateFormatter,
    private val supportedFeedItemTypes: Array<FeedItemType>,
    private val cityDataDao: CityDataDao,
    private val activitiesCountsDao: ActivitiesCountsDao,
    private val appInfo: AppInfo2,
    private val appDefaultSharedPreferences: AppDefaultSharedPreferences,
    private val newsFeedReadStoryDao: NewsFeedReadStoryDao,
    private val subCategoryMetaDao: SubCategoryMetaDao,
) {

    /**
     * Returns null when no cursor has been stored for this id and type-name pair.
     */
    suspend fun getNewsFeedCursor(
        feedSourceId: Long,
        feedSourceType: TYPE,
    ): CursorInfoEntity? = cursorInfoDao.getCursorInfo(
        feedSourceId,
        feedSourceType.name,
    )

    /**
     * The filter-out list is read from preferences once, when this is called. Later preference
     * changes reach the paging factory only after getNewsFeed is called again.
     */
    fun getNewsFeed(feedSource: FeedSource): DataSource.Factory<Int, FeedItem> {
        val feedSourceId = feedSource.feedSourceId()
        val feedSourceType = feedSource.type()
        return newsFeedScreenInfoDao.getNewsFeedDataSource(
            feedSourceId = feedSourceId,
            feedSourceType = feedSourceType.name,
            appVersion = appInfo.versionCode,
            feedItemTypes = supportedFeedItemTypes.map { it.value },
            feedCardToFilterOut = getFeedCardToFilterOut(),
        ).map { newsFeedItemEntity ->
            if (Looper.getMainLooper() == Looper.myLooper()) {
                throw Exception("Should not be on main thread")
            }
            // runBlocking lets this synchronous mapping call the parser and holds the loading
            // thread until parsing ends.
            runBlocking {
                try {
                    // A null entity makes !! throw a NullPointerException, which the catch below
                    // also handles, so null rows become UnknownFeedItem as well.
                    newsFeedItemEntity!!.toNewsFeedParsedDataModel(displayDateFormatter)
                } catch (e: Exception) {
                    TrackingUtils.logException(
                        "news_feed_exception",
                        "feed item $newsFeedItemEntity parsing failed with exception ${e.message}",
                        e,
                    )
                    // Returning a placeholder instead of rethrowing keeps one unparseable row from
                    // failing the whole page load.
                    UnknownFeedItem()
                }
            }
        }
    }

    /**
     * Emits null while the category has no stored meta row.
     */
    fun getSubCategoryMetadata(categoryId: Long): Flow<SubCategoryMeta?> =
        subCategoryMetaDao.getSubCategoryMetaEntityFlow(categoryId).map { it?.toSubCategoryMeta() }

    /**
     * Updates the rank of shuffleable feed cards whose stories have already been read.
     */
    suspend fun shuffleNewsFeed() {
        // Only story ids are passed on to the DAO.
        val list = newsFeedReadStoryDao.getAllNewsFeedReadStoryEntity().map { it.storyId }
        newsFeedScreenInfoDao.shuffleNewsFeedCard(list)
    }

    /**
     * A missing preference gives an empty list, and each stored entry is converted with toLong.
     */
    private fun getFeedCardToFilterOut(): List<Long> =
        appDefaultSharedPreferences.genericCardsItemsForOneTimeOnly.orEmpty().map { it.toLong() }

    private suspend fun deleteAllData(
        feedSourceId: Long,
        feedSourceType: TYPE,
    ) {
        newsFeedScreenInfoDao.deleteAllNewsFeedData(feedSourceId, feedSourceType.name)
        // Only category sources own subcategory meta rows.
        if (feedSourceType == TYPE.CATEGORY) {
            subCategoryMetaDao.deleteAll(feedSourceId)
        }
    }

    suspend fun refreshNewsFeedItemEntities(
        @androidx.annotation.Size(min = 1) newsFeedWithScreenInfoItems: List<NewsFeedWithScreenInfo>,
        cursorInfoEntity: CursorInfoEntity,
        feedSourceId: Long,
        feedSourceType: TYPE,
        subCatMeta: String,
        ignoreDuplicateStoryUpdate: Boolean,
    ) : Boolean {
        // The delete, the insert and the cursor write run in the same transaction block.
        return iDatabase.withTransaction {
            deleteAllData(feedSourceId, feedSourceType)
            insertAllNewsFeedItemEntities(
                newsFeedItemEntities = newsFeedWithScreenInfoItems,
                sourceId = feedSourceId,
                sourceType = feedSourceType,
                subCategoryMetaEntity = subCatMeta,
                preventDuplicateReadArticleUpdate = ignoreDuplicateStoryUpdate,
            ).run {
                // Each inserted row yields an id, and negative ids count as failures. For example,
                // ids [5, -1, 7] give a count of 2, so the result is true. The cursor is written
                // whatever the count is.
                val successInsertCount = count { it >= 0 }
                updateNewsFeedCursor(cursorInfoEntity)
                successInsertCount > 0
            }
        }
    }

    /**
     * Upsert replaces any stored cursor for the same key or inserts a new one.
     */
    suspend fun updateNewsFeedCursor(
        cursorInfo: CursorInfoEntity,
    ) {
        cursorInfoDao.upsert(cursorInfo)
    }

    /**
     * Changes only the next-cursor value and the end flag, matched by source id and type name.
     */
    suspend fun updateNextCursor(
        feedSourceId: Long,
        feedSourceType: TYPE,
        cursorInfo: String?,
        isEndReached: Boolean
    ) =
        cursorInfoDao.updateNextCursor(
            feedSourceId = feedSourceId, isEndReached = isEndReached,
            cursorInfo = cursorInfo, feedSourceType = feedSourceType.name
        )

    suspend fun updateNewsFeedItemEntities(
        @Size(min = 1) newsFeedItemEntities: List<NewsFeedWithScreenInfo>,
        sourceId: Long,
        sourceType: TYPE,
        subCategoryMetaEntity: String,
        preventDuplicateReadArticleUpdate: Boolean,
    ): Boolean {
        // Append path: no delete, no transaction and no cursor write. It returns true if any
        // returned id is 0 or more, and an empty id list gives false.
        return insertAllNewsFeedItemEntities(
            newsFeedItemEntities= newsFeedItemEntities,
            subCategoryMetaEntity = subCategoryMetaEntity,
            sourceType = sourceType,
            sourceId = sourceId,
            preventDuplicateReadArticleUpdate = preventDuplicateReadArticleUpdate).any { it>=0 }
    }

    /**
     * For category sources the meta row is written before the feed items. Here the meta string may
     * be null, while both callers pass a non-null one.
     */
    suspend fun insertAllNewsFeedItemEntities(newsFeedItemEntities: List<NewsFeedWithScreenInfo>,
        sourceId: Long,
        sourceType: TYPE,
        subCategoryMetaEntity: String?,
        preventDuplicateReadArticleUpdate: Boolean): List<Long> {
        if (sourceType == TYPE.CATEGORY) {
            subCategoryMetaDao.insertSubCategoryMeta(
                SubCategoryMetaEntity(sourceId, subCategoryMetaEntity))
        }
        return newsFeedScreenInfoDao.insertNewsFeedItemwithScreenInfo(newsFeedItemEntities, preventDuplicateReadArticleUpdate)
    }


    suspend fun validateNewsFeedEntriesByItemId(
        feedItemIds: List<Long>,
        sourceId: Long,
        sourceType: TYPE,
    ): Int {
        // Passes the DAO's Int result straight through, with the type converted to its enum name.
        return newsFeedScreenInfoDao.validateNewsFeedEntriesByItemId(
            feedItemIds = feedItemIds,
            sourceId = sourceId,
            sourceType = sourceType.name,
        )
    }

    suspend fun getTopNStoriesOfCategory(categoryId: Long,
        categoryType: TYPE,
        fetchCount: Int): List<NewsFeedWithScreenInfo> {
        // fetchCount is passed to the DAO unchanged.
        return newsFeedScreenInfoDao.getTopNNewsFeeds(categoryId,
            categoryType.name,
            fetchCount)
    }

    suspend fun getTopSelectedOrderedCitiesId(): List<Long> {
        // The DAO is always asked for at most 50 city ids.
        return cityDataDao.getTopSelectedOrderedCitiesId(50)
    }

}

/** IDatabase.run is Room's withTransaction (AppCoreDatabase): the block runs in one transaction. */
@Suppress("UNCHECKED_CAST")
private suspend fun <R> IDatabase.withTransaction(block: suspend () -> R): R =
    run(block as Function1<Any?, Any?>) as R
