package app.timer

import app.city.data.CityDataDao
import app.database.openhelper.SuspendAction as IDatabase
import app.videofeed.dao.NetworkClient
import app.videofeed.dao.SubscriptionDataSource
import com.valbeto.features.videofeed.common.data.local.CursorInfoEntity
import com.valbeto.libraries.appcoredatabase.videofeed.VideoBaseStoryFetchedEntity
import com.valbeto.libraries.appcoredatabase.videofeed.VideoDetailItemEntity
import kotlinx.coroutines.CoroutineDispatcher

class VideoDetailRepository(
    private val database: IDatabase,
    val videoDetailDao: SubscriptionDataSource,
    private val cityDataDao: CityDataDao,
    private val videoDetailSharedPref: VideoDetailSharedPref,
    val defaultDispatcher: CoroutineDispatcher,
    private val videoViewedDao: NetworkClient
) {
    suspend fun insertVideoDetailItem(videoDetailItemEntity: VideoDetailItemEntity) =
        videoDetailDao.insertVideoDetailItem(videoDetailItemEntity)

    /**
     * Copies all four cursor fields into preferences, including null cursors.
     */
    fun saveCursorInfo(cursorInfo: CursorInfoEntity) =
        videoDetailSharedPref.setInfo(
            cursorInfo.nextCursor,
            cursorInfo.previousCursor,
            cursorInfo.isEndReached,
            cursorInfo.isStartReached,
        )

    suspend fun isStoryViewed(storyId: Long): Boolean {
        // A story counts as viewed when the count for it is above zero.
        return videoDetailDao.isStoryViewed(storyId) > 0
    }

    /**
     * The base story is marked fetched only for a non-empty list; an empty list still goes to
     * insertStories and returns its ids.
     */
    suspend fun saveStories(storyIds: List<VideoDetailItemEntity>, storyId: Long): List<Long> {
        // The fetched marker for the base story is only stored when there is something to save.
        if (storyIds.isNotEmpty()) {
            videoDetailDao.insertBaseStoryFetched(VideoBaseStoryFetchedEntity(storyId))
        }
        return videoDetailDao.insertStories(storyIds)
    }

    /**
     * Ranks are updated from the storyIds returned by getRankedVideoViewed, in that order.
     */
    suspend fun updateRanksOfViewedStories() =
        videoDetailDao.updateRanksOfViewedStories(getViewedStories().map { it.storyId })

    private suspend fun getViewedStories() = videoViewedDao.getRankedVideoViewed()

    /** Deletes every stored video detail and the marks of the base stories whose details were fetched. */
    suspend fun deleteAllVideoDetails() {
        videoDetailDao.deleteAllVideoDetails()
        videoDetailDao.deleteAllBaseStories()
    }
}
