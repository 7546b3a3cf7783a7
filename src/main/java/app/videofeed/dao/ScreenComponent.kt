package app.videofeed.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.valbeto.libraries.appcoredatabase.videofeed.VideoFeedItemEntity

@Dao
abstract class ScreenComponent {

    /**
     * As a transaction, the insert and the follow-up update commit together or not at all.
     */
    @Transaction
    open suspend fun insertNewItems(items: List<VideoFeedItemEntity?>): List<Long> {
        val rowItems = insertAll(items)
        // items whose insert returned row id -1 are handed to updateAlreadyAdded
        val errorResults = items.filterIndexed { index, _ -> rowItems[index] == -1L }
        updateAlreadyAdded(errorResults)
        // Ids of -1 are returned as they are, so the result keeps one entry per input item.
        return rowItems
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertAll(items: List<VideoFeedItemEntity?>): List<Long>

    /** Refreshes the stored rows of items that were already in the table (same storyId and mediaId). */
    abstract suspend fun updateAlreadyAdded(items: List<VideoFeedItemEntity?>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(item: VideoFeedItemEntity): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insert(items: List<VideoFeedItemEntity>): List<Long>

    /** Moves the viewed stories behind all others. */
    @Query("UPDATE video_feed_3 SET rank = (SELECT MAX(rank) FROM video_feed_3) + 1 WHERE storyId IN (:storyIds)")
    abstract suspend fun updateViewedVideoRanks(storyIds: List<Long>)

    /** The stored feed without the excluded story: watched videos (higher rank) behind, else in stored order. */
    @Query("SELECT * FROM video_feed_3 WHERE storyId != :excludeStoryId ORDER BY rank ASC, id ASC")
    abstract fun getVideoFeed(excludeStoryId: Long): DataSource.Factory<Int, VideoFeedItemEntity>

    @Query("DELETE FROM video_feed_3")
    abstract suspend fun deleteAll()

    /** How many of the given stories are stored already. */
    @Query("SELECT COUNT(*) FROM video_feed_3 WHERE storyId IN (:storyIds) AND mediaId IN (:mediaIds)")
    abstract suspend fun getIgnoreStoryIdCount(storyIds: List<Long?>, mediaIds: List<String?>): Int
}
