/*
 * Implements the video feed DAO over video_feed_3. Inserts go through two adapters that differ
 * only in conflict handling. Updates and deletes prepare SQL, bind it by position and always close
 * the statement. updateViewedVideoRanks gives viewed stories the highest rank, so getVideoFeed
 * sorts them last.
 */
package app.videofeed.dao

import androidx.paging.DataSource
import androidx.room.EntityInsertAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import com.valbeto.libraries.appcoredatabase.videofeed.VideoFeedItemEntity
import converters.DateConverter

/**
 * The AppCoreDatabase implementation of [ScreenComponent] (the video_feed_3 DAO).
 */
class FeedDatabase(private val __db: RoomDatabase) : ScreenComponent() {
    @JvmField
    val converters = DateConverter()

    /** INSERT OR IGNORE: a row already stored (same storyId and mediaId) gives id -1. */
    @JvmField
    val insertAdapter = VideoFeedEntityInsertAdapter(this, 0)

    /** INSERT OR REPLACE. */
    @JvmField
    val replaceAdapter = VideoFeedEntityInsertAdapter(this, 1)

    @Suppress("UNCHECKED_CAST")
    private fun EntityInsertAdapter<*>.typed() = this as EntityInsertAdapter<VideoFeedItemEntity?>

    override suspend fun insertNewItems(items: List<VideoFeedItemEntity?>): List<Long> =
        performInTransactionSuspending(__db) { super.insertNewItems(items) }

    override suspend fun insertAll(items: List<VideoFeedItemEntity?>): List<Long> =
        performSuspending(__db, false, true) { insertAdapter.typed().insertAndReturnIdsList(it, items) }

    override suspend fun insert(item: VideoFeedItemEntity): Long =
        performSuspending(__db, false, true) { replaceAdapter.typed().insertAndReturnId(it, item) }

    override suspend fun insert(items: List<VideoFeedItemEntity>): List<Long> =
        performSuspending(__db, false, true) { insertAdapter.typed().insertAndReturnIdsList(it, items) }

    override suspend fun updateAlreadyAdded(items: List<VideoFeedItemEntity?>) {
        performSuspending(__db, false, true) { connection ->
            val _stmt = connection.prepare(
                "UPDATE video_feed_3 SET templateType = ?, category = ?, author = ?, location = ?, videoSummary = ?, " +
                    "shareUri = ?, publishTime = ?, modifiedTime = ?, videoPublishedTime = ?, header = ?, " +
                    "bpMetaData = ?, webStoryAction = ? WHERE storyId = ? AND mediaId = ?"
            )
            try {
                for (item in items) {
                    // Null entries are skipped and update nothing.
                    if (item == null) continue
                    val texts = listOf(item.templateType, item.category, item.author, item.location, item.videoSummary, item.shareUri)
                    // Parameters 1-6 are the text columns in SET order, 7-9 the three times as
                    // timestamps, and 10-12 header, bpMetaData and webStoryAction. Every slot is
                    // rebound for each item, so no value carries over from the previous one.
                    texts.forEachIndexed { i, v -> if (v == null) _stmt.bindNull(i + 1) else _stmt.bindText(i + 1, v) }
                    val times = listOf(item.publishTime, item.modifiedTime, item.videoPublishedTime)
                    times.forEachIndexed { i, d ->
                        val t = DateConverter.dateToTimestamp(d)
                        if (t == null) _stmt.bindNull(i + 7) else _stmt.bindLong(i + 7, t)
                    }
                    listOf(item.header, item.bpMetaData, item.webStoryAction).forEachIndexed { i, v ->
                        if (v == null) _stmt.bindNull(i + 10) else _stmt.bindText(i + 10, v)
                    }
                    // storyId and mediaId select the row; an item with no stored row changes
                    // nothing.
                    _stmt.bindLong(13, item.storyId)
                    _stmt.bindText(14, item.mediaId)
                    _stmt.step()
                    // Resetting lets the same prepared statement run again for the next item.
                    _stmt.reset()
                }
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun updateViewedVideoRanks(storyIds: List<Long>) {
        // Every listed story gets the same new rank, one above the current maximum. For example,
        // with ranks 1 to 5 and storyIds [3, 4], both become 6 and sort after all others in
        // getVideoFeed.
        val sql = StringBuilder("UPDATE video_feed_3 SET rank = (SELECT MAX(rank) FROM video_feed_3) + 1 WHERE storyId IN (")
        // One placeholder per id, bound in list order below.
        storyIds.indices.joinTo(sql, ",") { "?" }
        sql.append(")")
        performSuspending(__db, false, true) { connection ->
            val _stmt = connection.prepare(sql.toString())
            try {
                storyIds.forEachIndexed { i, id -> _stmt.bindLong(i + 1, id) }
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getVideoFeed(excludeStoryId: Long): DataSource.Factory<Int, VideoFeedItemEntity> {
        // The current story is excluded; ties in rank fall back to id order.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM video_feed_3 WHERE storyId != ? ORDER BY rank ASC, id ASC", 1)
        query.bindLong(1, excludeStoryId)
        return VideoFeedFactory(this, __db, query) as DataSource.Factory<Int, VideoFeedItemEntity>
    }

    override suspend fun deleteAll() {
        performSuspending(__db, false, true) { connection ->
            val _stmt = connection.prepare("DELETE FROM video_feed_3")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun getIgnoreStoryIdCount(storyIds: List<Long?>, mediaIds: List<String?>): Int {
        val sql = StringBuilder("SELECT COUNT(*) FROM video_feed_3 WHERE storyId IN (")
        // Counts rows whose storyId is any given id and whose mediaId is any given media id, not
        // matched pairs. For example, storyIds [1, 2] and mediaIds [a, b] also count a row (1, b).
        storyIds.indices.joinTo(sql, ",") { "?" }
        sql.append(") AND mediaId IN (")
        mediaIds.indices.joinTo(sql, ",") { "?" }
        sql.append(")")
        val query = CountByIdsQuery(sql.toString(), ArrayList(storyIds), storyIds.size, ArrayList(mediaIds))
        // Runs read-only and outside a transaction.
        return performSuspending(__db, true, false) { query.invoke(it) as Int }
    }
}
