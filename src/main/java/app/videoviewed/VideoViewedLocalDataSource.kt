package app.videoviewed

import app.videofeed.dao.NetworkClient
import com.valbeto.libraries.appcoredatabase.videofeed.VideoViewedEntity

/**
 * The stories whose video the user has watched (table video_viewed), as the video feed reads them
 * to rank watched videos behind the others.
 */
class VideoViewedLocalDataSource(private val videoViewedDao: NetworkClient) {

    /** storyId to the publish time of the video that was watched (null when the item had none). */
    suspend fun getViewedVideos(): Map<Long, Long?> =
        videoViewedDao.getVideoViewedIds().associate { it.storyId to it.lastModifiedTimestamp }

    /** Marks the story's video watched in the version published at [lastModifiedTimeStamp]. */
    suspend fun markViewed(storyId: Long, lastModifiedTimeStamp: Long?) =
        videoViewedDao.insert(VideoViewedEntity(storyId, true, lastModifiedTimeStamp, System.currentTimeMillis()))

    /** Drops the watched mark of stories whose video was published again since it was watched. */
    suspend fun updateViewedVideos(storyIds: List<Long>) = videoViewedDao.deleteViewed(storyIds)
}
