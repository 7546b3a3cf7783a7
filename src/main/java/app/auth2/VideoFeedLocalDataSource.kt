/*
 * Reads and writes the locally stored video feed. Rows go through the feed DAO, and paging cursors
 * go into VideoFeedPrefs. Story ids from the viewed DAO drive the rank update. Paging reads map
 * each row on a background thread by blocking on the suspend mapper. saveFeed hands this instance
 * to HasNewVideosCheck, which calls back into videoFeedDao, insertItemsInTransaction and
 * saveCursorInfo.
 */
package app.auth2

import app.city.data.CityDataDao
import app.database.openhelper.SuspendAction
import app.videofeed.dao.NetworkClient
import app.videofeed.dao.ScreenComponent
import com.valbeto.features.videofeed.common.data.local.CursorInfoEntity
import com.valbeto.libraries.appcoredatabase.videofeed.VideoFeedItemEntity
import android.os.Looper
import androidx.paging.DataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import videofeed.items.VideoFeedItem

class VideoFeedLocalDataSource(
    private val iDatabase: SuspendAction,
    val videoFeedDao: ScreenComponent,
    val cityDataDao: CityDataDao,
    val videoFeedSharedPref: VideoFeedPrefs,
    val defaultDispatcher: CoroutineDispatcher,
    private val videoViewedDao: NetworkClient,
) {

    /**
     * The stored feed as paging reads it, each row turned into its item on the paging fetch
     * thread (never the main thread).
     */
    fun getVideoFeed(excludeStoryId: Long): DataSource.Factory<Int, VideoFeedItem> =
        videoFeedDao.getVideoFeed(excludeStoryId).map { entity ->
            if (Looper.getMainLooper() == Looper.myLooper()) {
                // Each row is mapped with runBlocking, which would stall the UI thread, so a
                // main-thread call throws at once.
                throw Exception("Should not be on main thread")
            }
            // runBlocking lets paging's synchronous map call the suspend mapper.
            runBlocking { SaveVideoFeedItem(entity, this@VideoFeedLocalDataSource).invoke() }
        }

    suspend fun insertVideoFeedItem(videoFeedItem: VideoFeedItemEntity) =
        videoFeedDao.insert(videoFeedItem)

    suspend fun insertItemsInTransaction(videos: List<VideoFeedItemEntity>): List<Long> {
        return videoFeedDao.insert(videos)
    }

    suspend fun updateViewedRanks() {
        // Only the story ids of viewed videos reach the rank update.
        val viewedVideoIds = videoViewedDao.getVideoViewedIds()
            .map { it.storyId }

        videoFeedDao.updateViewedVideoRanks(viewedVideoIds)
    }

    /**
     * Overwrites all four stored cursor fields with this page's values, null cursors included.
     */
    fun saveCursorInfo(cursorInfo: CursorInfoEntity) {
        videoFeedSharedPref.prevCursor = cursorInfo.previousCursor
        videoFeedSharedPref.nextCursor = cursorInfo.nextCursor
        videoFeedSharedPref.isEndReached = cursorInfo.isEndReached
        videoFeedSharedPref.isStartReached = cursorInfo.isStartReached
    }

    /** Replaces the cached feed with the given page and its cursors (see HasNewVideosCheck). */
    suspend fun saveFeed(videos: List<VideoFeedItemEntity>, cursorInfo: CursorInfoEntity) =
        HasNewVideosCheck(this, videos, cursorInfo).invoke()

    suspend fun hasAnyItems(videos: List<VideoFeedItemEntity>): Boolean {
        val result = insertItemsInTransaction(videos)
        var count = 0
        // Counts ids of zero or more, as HasNewVideosCheck does, but without clearing the feed
        // first.
        result.forEach { id ->
            if (id >= 0) count++
        }
        return count > 0
    }
}
