package app.videofeed.dao

import androidx.room.Dao
import androidx.room.Query
import com.valbeto.libraries.appcoredatabase.videofeed.VideoViewedEntity

/**
 * Room DAO of the video_viewed table (AppCoreDatabase.networkClient(); SubCatDao implements it).
 */
@Dao
interface NetworkClient {

    /** Every viewed video; the feed reads their story ids to move them down. */
    @Query("SELECT * FROM video_viewed")
    suspend fun getVideoViewedIds(): List<VideoViewedEntity>

    /** The viewed videos whose ranks the video detail list updates. */
    @Query("SELECT * FROM video_viewed")
    suspend fun getRankedVideoViewed(): List<VideoViewedEntity>
}
