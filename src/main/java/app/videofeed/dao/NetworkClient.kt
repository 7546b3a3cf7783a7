package app.videofeed.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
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

    /** Records a watched video (a story watched again keeps only its latest record). */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: VideoViewedEntity)

    /** Forgets that these stories were watched (their video was published again since). */
    @Query("DELETE FROM video_viewed WHERE storyId IN (:storyIds)")
    suspend fun deleteViewed(storyIds: List<Long>)
}
