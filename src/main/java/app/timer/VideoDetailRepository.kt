package app.timer

import app.city.data.CityDataDao
import app.database.openhelper.SuspendAction as IDatabase
import app.videofeed.dao.NetworkClient
import app.videofeed.dao.SubscriptionDataSource
import com.valbeto.features.videofeed.common.data.local.CursorInfoEntity
import com.valbeto.libraries.appcoredatabase.videofeed.VideoBaseStoryFetchedEntity
import com.valbeto.libraries.appcoredatabase.videofeed.VideoDetailItemEntity
import androidx.paging.DataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import videofeed.items.VideoFeedItem

class VideoDetailRepository(
    private val database: IDatabase,
    val videoDetailDao: SubscriptionDataSource,
    val cityDataDao: CityDataDao,
    val videoDetailSharedPref: VideoDetailSharedPref,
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

    /**
     * The stored videos of [baseStoryId] from [offset] on, as feed items; each row is mapped on the paging
     * fetch thread (SaveVideoDetailItem).
     */
    fun getVideoDetails(baseStoryId: Long, offset: Int): DataSource.Factory<Int, VideoFeedItem> =
        videoDetailDao.getVideoDetails(baseStoryId, offset).map { entity ->
            runBlocking { SaveVideoDetailItem(entity, this@VideoDetailRepository).invoke() }
        }

    /** Replaces the stored videos of [feedId] with a fetched page and keeps its cursor (CheckNewStoriesAndSaveCursor). */
    suspend fun saveFeedPage(
        feedId: Long,
        videoDetailEntities: List<VideoDetailItemEntity>,
        cursorInfoEntity: CursorInfoEntity,
    ): Boolean = CheckNewStoriesAndSaveCursor(this, feedId, videoDetailEntities, cursorInfoEntity).invoke()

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
