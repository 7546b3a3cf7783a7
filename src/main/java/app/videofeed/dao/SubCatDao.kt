/*
 * Implements the viewed-video DAO with hand-written statements on video_viewed. Both reads share
 * selectAll, so getVideoViewedIds and getRankedVideoViewed return the same rows.
 */
package app.videofeed.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import com.valbeto.libraries.appcoredatabase.videofeed.VideoViewedEntity

/**
 * The AppCoreDatabase implementation of [NetworkClient] (the video_viewed DAO).
 */
class SubCatDao(private val __db: RoomDatabase) : NetworkClient {

    override suspend fun getVideoViewedIds(): List<VideoViewedEntity> = selectAll()

    override suspend fun getRankedVideoViewed(): List<VideoViewedEntity> = selectAll()

    override suspend fun insert(entity: VideoViewedEntity) {
        performSuspending(__db, false, true) { connection ->
            val _stmt = connection.prepare(
                "INSERT OR REPLACE INTO video_viewed (storyId,hadViewed,lastModifiedTimestamp,createAt) VALUES (?,?,?,?)"
            )
            try {
                _stmt.bindLong(1, entity.storyId)
                // The boolean is stored as 1 or 0; selectAll reads any nonzero value back as true.
                _stmt.bindLong(2, if (entity.hadViewed) 1L else 0L)
                // A null timestamp is stored as SQL NULL.
                entity.lastModifiedTimestamp?.let { _stmt.bindLong(3, it) } ?: _stmt.bindNull(3)
                _stmt.bindLong(4, entity.createAt)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun deleteViewed(storyIds: List<Long>) {
        val sql = StringBuilder("DELETE FROM video_viewed WHERE storyId IN (")
        // One placeholder per story id. The SQL is built before the connection is taken, and the
        // ids are bound in list order.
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

    private suspend fun selectAll(): List<VideoViewedEntity> =
        performSuspending(__db, true, false) { connection ->
            val _stmt = connection.prepare("SELECT * FROM video_viewed")
            try {
                // Indices are resolved by name once, before stepping; a missing column throws.
                val storyId = getColumnIndexOrThrow(_stmt, "storyId")
                val hadViewed = getColumnIndexOrThrow(_stmt, "hadViewed")
                val lastModifiedTimestamp = getColumnIndexOrThrow(_stmt, "lastModifiedTimestamp")
                val createAt = getColumnIndexOrThrow(_stmt, "createAt")
                val _result = ArrayList<VideoViewedEntity>()
                while (_stmt.step()) {
                    _result.add(
                        VideoViewedEntity(
                            _stmt.getLong(storyId),
                            _stmt.getLong(hadViewed).toInt() != 0,
                            if (_stmt.isNull(lastModifiedTimestamp)) null else _stmt.getLong(lastModifiedTimestamp),
                            _stmt.getLong(createAt),
                        )
                    )
                }
                _result
            } finally {
                _stmt.close()
            }
        }
}
