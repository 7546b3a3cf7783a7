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

    private suspend fun selectAll(): List<VideoViewedEntity> =
        performSuspending(__db, true, false) { connection ->
            val _stmt = connection.prepare("SELECT * FROM video_viewed")
            try {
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
