package app.auth2

import app.city.data.CityDataDao
import app.database.openhelper.SuspendAction
import app.videofeed.dao.NetworkClient
import app.videofeed.dao.ScreenComponent
import com.valbeto.features.videofeed.common.data.local.CursorInfoEntity
import com.valbeto.libraries.appcoredatabase.videofeed.VideoFeedItemEntity
import kotlinx.coroutines.CoroutineDispatcher

class VideoFeedLocalDataSource(
    private val iDatabase: SuspendAction,
    val videoFeedDao: ScreenComponent,
    val cityDataDao: CityDataDao,
    private val videoFeedSharedPref: VideoFeedPrefs,
    val defaultDispatcher: CoroutineDispatcher,
    private val videoViewedDao: NetworkClient,
) {

    suspend fun insertVideoFeedItem(videoFeedItem: VideoFeedItemEntity) =
        videoFeedDao.insert(videoFeedItem)

    /**
     * Returns one row id per video, in input order; only non-negative ids are counted as inserted
     * by callers.
     */
    suspend fun insertItemsInTransaction(videos: List<VideoFeedItemEntity>): List<Long> {
        return videoFeedDao.insert(videos)
    }

    /**
     * Passes the story ids of viewed videos to the feed DAO so their ranks can be updated.
     */
    suspend fun updateViewedRanks() {
        val viewedVideoIds = videoViewedDao.getVideoViewedIds()
            .map { it.storyId }

        videoFeedDao.updateViewedVideoRanks(viewedVideoIds)
    }

    /**
     * Copies all four paging fields into preferences, each written separately.
     */
    fun saveCursorInfo(cursorInfo: CursorInfoEntity) {
        videoFeedSharedPref.prevCursor = cursorInfo.previousCursor
        videoFeedSharedPref.nextCursor = cursorInfo.nextCursor
        videoFeedSharedPref.isEndReached = cursorInfo.isEndReached
        videoFeedSharedPref.isStartReached = cursorInfo.isStartReached
    }

    /**
     * Inserts the videos and reports true when any returned id is non-negative; an empty list
     * returns false.
     */
    suspend fun hasAnyItems(videos: List<VideoFeedItemEntity>): Boolean {
        val result = insertItemsInTransaction(videos)
        var count = 0
        result.forEach { id ->
            if (id >= 0) count++
        }
        return count > 0
    }
}
