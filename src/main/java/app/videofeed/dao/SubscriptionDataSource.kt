/*
 * Caches the videos of each base story, plus a marker for each base story whose details were
 * fetched. Detail rows are written one at a time (replacing) or in batches (upsert), and the
 * marker is written once. The feed pages a base story's rows with LIMIT -1, which in SQLite means
 * no limit, so only the offset trims them. Re-ranking sets every watched row to the current
 * highest rank plus one: with ranks 0 to 4, all watched rows get 5 and sort last, ordered among
 * themselves by id.
 */
package app.videofeed.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import com.valbeto.libraries.appcoredatabase.videofeed.VideoBaseStoryFetchedEntity
import com.valbeto.libraries.appcoredatabase.videofeed.VideoDetailItemEntity

/**
 * Room DAO of the video_detail_1 and video_base_story tables; VideoFeedDaoImpl implements it.
 */
@Dao
interface SubscriptionDataSource {

    /**
     * REPLACE deletes a row that clashes on a key and inserts this one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertVideoDetailItem(videoDetailItemEntity: VideoDetailItemEntity)

    /**
     * Returns one row id per entity; Room gives -1 for an entity that updated an existing row.
     */
    @Upsert
    suspend fun insertStories(stories: List<VideoDetailItemEntity>): List<Long>

    /**
     * IGNORE drops the new marker on a key clash, so marking the same base story twice is
     * harmless.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertBaseStoryFetched(entity: VideoBaseStoryFetchedEntity)

    /**
     * Greater than 0 when the details of the base story were already fetched.
     */
    @Query("SELECT count(baseStoryId) FROM video_base_story WHERE baseStoryId = :storyId")
    suspend fun isStoryViewed(storyId: Long): Int

    /**
     * The videos stored for one base story from [offset] on: the not yet viewed first (by rank), each rank
     * in stored order.
     */
    @Query("SELECT * FROM video_detail_1 WHERE baseStoryId = :baseStoryId ORDER BY rank ASC, id ASC LIMIT -1 OFFSET :offset")
    fun getVideoDetails(baseStoryId: Long, offset: Int): DataSource.Factory<Int, VideoDetailItemEntity>

    @Query("DELETE FROM video_detail_1 WHERE baseStoryId = :baseStoryId")
    suspend fun deleteStories(baseStoryId: Long)

    @Query("DELETE FROM video_detail_1")
    suspend fun deleteAllVideoDetails()

    @Query("DELETE FROM video_base_story")
    suspend fun deleteAllBaseStories()

    /**
     * Moves the viewed stories behind all others.
     */
    @Query("UPDATE video_detail_1 SET rank = (SELECT MAX(rank) FROM video_detail_1) + 1 WHERE storyId IN (:storyIds)")
    suspend fun updateRanksOfViewedStories(storyIds: List<Long>)
}
