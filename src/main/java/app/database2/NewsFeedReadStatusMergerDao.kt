/*
 * Declares the news feed queries of one feed source: a paged, filtered read with relations, top-N
 * reads by type, a count check, deletion, shuffling of read cards and a two-step save. The save
 * inserts with IGNORE first and then updates the rows that insert skipped, all in one transaction,
 * so stored rows keep their keys while their content is refreshed.
 */
package app.database2

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedWithScreenInfo

/**
 * Room DAO of the news_feed_2 table, with the read-status, activity-count and auto-refresh rows
 * each feed item relates to; NewsFeedRelationLoader implements it.
 */
@Dao
abstract class NewsFeedReadStatusMerger {

    /**
     * Pages the feed of one source for this app version and the item types this build renders,
     * leaving out the given one-time card ids.
     */
    @Transaction
    @Query("SELECT * FROM news_feed_2 WHERE feedSourceId = :feedSourceId AND feedSourceType = :feedSourceType AND minAppVersion <= :appVersion AND type IN (:feedItemTypes) AND id NOT IN (:feedCardToFilterOut) ORDER BY rank ASC, autoId ASC")
    abstract fun getNewsFeedDataSource(
        feedSourceId: Long,
        feedSourceType: String,
        appVersion: Int,
        feedItemTypes: List<String>,
        feedCardToFilterOut: List<Long>,
    ): DataSource.Factory<Int, SocialCategoryFeed>

    /**
     * type defaults to story; rows that tie on rank are ordered by autoId.
     */
    @Query("SELECT * FROM news_feed_2 WHERE feedSourceId =:feedSourceId AND feedSourceType =:feedSourceType AND type =:type ORDER BY rank ASC, autoId ASC  Limit :limit")
    abstract suspend fun getTopNNewsFeeds(
        feedSourceId: Long,
        feedSourceType: String,
        limit: Int,
        type: String = "story",
    ): List<NewsFeedWithScreenInfo>

    @Query("DELETE FROM news_feed_2 WHERE feedSourceId =:feedSourceId AND feedSourceType =:feedSourceType")
    abstract suspend fun deleteAllNewsFeedData(feedSourceId: Long, feedSourceType: String)

    /**
     * Counts the given ids that exist for this source; an id listed twice counts once, so the
     * result compares against the distinct ids.
     */
    @Query("SELECT count(*) FROM news_feed_2 WHERE id IN (:feedItemIds) AND feedSourceId = :sourceId AND feedSourceType = :sourceType")
    abstract suspend fun validateNewsFeedEntriesByItemId(
        feedItemIds: List<Long>,
        sourceId: Long,
        sourceType: String,
    ): Int

    /**
     * Moves shuffleable cards whose stories were read behind all other cards.
     */
    @Query("UPDATE news_feed_2 SET rank = (SELECT MAX(rank) FROM news_feed_2) + 1 WHERE shuffle AND storyId IN (:readStoryIds)")
    abstract suspend fun shuffleNewsFeedCard(readStoryIds: List<Long>)

    /**
     * Returns one id per input row in input order, -1 for a row skipped on conflict.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun upsertFeedsOrIgnoreOnConflict(feedList: List<NewsFeedWithScreenInfo>): List<Long>

    /**
     * type is both set and matched, so a row whose stored type differs from the new one is left
     * unchanged.
     */
    @Query("Update news_feed_2 SET type=:type, templateID=:templateID, data=:data, shuffle=:shuffle, minAppVersion=:minAppVersion, modifiedTimestamp=:modifiedTimestamp WHERE id=:id AND feedSourceId =:feedSourceId AND feedSourceType =:feedSourceType AND type = :type")
    abstract suspend fun updateFeedDataFromTypeAndReadStatus(
        type: String,
        templateID: String?,
        data: String,
        shuffle: Boolean,
        minAppVersion: Long,
        modifiedTimestamp: Long?,
        id: Long,
        feedSourceId: Long,
        feedSourceType: String,
    )

    /**
     * Inserts the items, ignoring rows that already exist; unless forceReplace is set, the existing
     * rows then get their content fields updated in place. Returns the insert ids, -1 for the rows
     * that already existed.
     */
    @Transaction
    open suspend fun insertNewsFeedItemwithScreenInfo(
        feedList: List<NewsFeedWithScreenInfo>,
        forceReplace: Boolean,
    ): List<Long> {
        // ids lines up with feedList by index: for A, B, C giving 10, -1, 11, only B is updated.
        val ids = upsertFeedsOrIgnoreOnConflict(feedList)
        if (forceReplace) {
            // With forceReplace the rows that already existed keep their stored content.
            return ids
        }
        // Each skipped row is updated one by one inside the same transaction.
        feedList.filterIndexed { index, _ -> ids[index] == -1L }.forEach { feed ->
            updateFeedDataFromTypeAndReadStatus(
                type = feed.type,
                templateID = feed.templateID,
                data = feed.data,
                shuffle = feed.shuffle,
                minAppVersion = feed.minAppVersion,
                modifiedTimestamp = feed.modifiedTimestamp,
                id = feed.id,
                feedSourceId = feed.feedSourceId,
                feedSourceType = feed.feedSourceType,
            )
        }
        return ids
    }
}
