/*
 * Turns video feed responses into stored video detail entities and exposes them as a paged
 * listing. loadVideoDetails maps each DTO item to an entity and, when the deprioritize flag is on,
 * ranks it by whether it was viewed, then reports the viewed videos that were republished.
 * getVideoDetails builds a paged list over the local store, with a boundary callback that gets the
 * remote and local sources and a persist collector built on this repository. fetchVideoFeed
 * reloads the first page through loadVideoDetails and saves it with cursor info. The IO dispatcher
 * runs both the paged fetches and the callback's work.
 */
package app.content.data

import android.os.Looper
import app.date.IsoDateParser
import app.features2.FeatureResolver
import ftue.FtueManager as FtueLocalDataSource
import app.remoteconfig.AppConfigKey
import app.videofeed.VideoFeedMapper
import app.videofeed.boundary.VideoDetailRemoteDataSource
import app.timer.VideoDetailRepository as VideoDetailLocalDataSource
import app.videoviewed.VideoViewedLocalDataSource
import com.valbeto.features.videofeed.common.data.remote.VideoFeedDTO
import com.valbeto.libraries.appcoredatabase.videofeed.VideoDetailItemEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.flow.map
import androidx.lifecycle.asFlow
import androidx.paging.Listing
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.PagingRequestHelper
import app.result.RefreshState
import app.videofeed.boundary.ZeroItemsRequest
import androidx.paging.createInitialStatusFlow
import app.videofeed.boundary.VideoDetailBoundaryCallback
import com.valbeto.features.videofeed.common.data.local.CursorInfoEntity
import model.DetailType
import videofeed.items.VideoFeedItem

class VideoDetailRepository(
    val videoDetailLocalDataSource: VideoDetailLocalDataSource,
    val videoDetailRemoteDataSource: VideoDetailRemoteDataSource,
    val ioCoroutineDispatcher: CoroutineDispatcher,
    val videoViewedLocalDataSource: VideoViewedLocalDataSource,
    val ftueLocalDataSource: FtueLocalDataSource,
    private val dateFormatter: IsoDateParser
) {
    suspend fun loadVideoDetails(
        videoFeedDTO: VideoFeedDTO,
        cursor: Long,
    ): List<VideoDetailItemEntity> {

        // Comparing the main looper with the current thread's looper rejects calls made on the UI
        // thread, so callers must switch to a background dispatcher first.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw Exception("Should not be on main thread")
        }

        // The viewed videos are read once, before mapping, and act as a map from story id to the
        // time each was viewed.
        val viewedVideosList = videoViewedLocalDataSource.getViewedVideos()
        val updatedVideoIds = mutableListOf<Long>()
        return videoFeedDTO.items.map {
            // The cursor becomes the entity's page id. fetchVideoFeed passes the video id here.
            var videoEntity = VideoFeedMapper.dtoToEntity(
                it,
                dateParser = dateFormatter,
                pageId = cursor,
            )

            // The flag is resolved again for every item. When it is off, the rank set by the
            // mapper is kept unchanged.
            val isDeprioritizeContentEnable: Boolean =
                FeatureResolver.resolve(AppConfigKey.deprioritizeContentEnable) as Boolean
            if (isDeprioritizeContentEnable) {
                val videoStoryId: Long = videoEntity.storyId
                // This is null when the story was never viewed, so such a video can never count as
                // updated.
                val viewedClipTimeStamp = viewedVideosList[videoStoryId]?.toLong()
                val videoContentUpdateTime =
                    videoEntity.videoPublishedTime?.time

                //Check if viewed video has been updated
                val isVideoUpdated =
                    videoContentUpdateTime != null && viewedClipTimeStamp != null && videoContentUpdateTime > viewedClipTimeStamp

                // A video is updated only if it was published after it was viewed. For example,
                // viewed at 1000 and published at 1500 counts as updated, while published at 900
                // does not.
                if (isVideoUpdated) {
                    updatedVideoIds.add(videoStoryId)
                }

                // Videos that were viewed and not updated get rank 2. Unviewed or republished
                // videos get rank 1. For example, viewed at 1000 and published at 1500 gives rank
                // 1, and published at 900 gives rank 2.
                if (viewedVideosList.containsKey(videoStoryId) && !isVideoUpdated) {
                    videoEntity = videoEntity.copy(rank = 2)
                } else {
                    videoEntity = videoEntity.copy(rank = 1)
                }
            }

            videoEntity
        }.let { videos ->
            videoViewedLocalDataSource.updateViewedVideos(
                updatedVideoIds
            )
            // The updated ids are reported only after every item is mapped, because the map step
            // fills the list. The call is made even when the list is empty.
            videos
        }
    }

    /**
     * The videos shown after the opened one, for the story or widget [videoId]: read from the stored details
     * from [position] on; the boundary callback fetches the first page when nothing is stored and the next
     * page when the end is reached (as the video tab's VideoFeedSync.getVideoFeed).
     */
    fun getVideoDetails(videoId: Long, detailType: DetailType, position: Int, scope: CoroutineScope): Listing<VideoFeedItem> {
        // The boundary callback gets this repository through the persist collector. Its request
        // helper drives the status flows and the refresh and retry actions below.
        val boundaryCallback = VideoDetailBoundaryCallback(
            videoId,
            detailType,
            videoDetailRemoteDataSource,
            videoDetailLocalDataSource,
            VideoFeedPersistCollector(this, videoId),
            scope,
            ioCoroutineDispatcher,
        )
        val helper = boundaryCallback.requestHelper
        // The paged list reads stored details from the given position in pages of PAGE_SIZE, with
        // no placeholders. It loads on the IO dispatcher and is exposed as a Flow.
        val pagedList = LivePagedListBuilder(
            videoDetailLocalDataSource.getVideoDetails(videoId, position),
            PagedList.Config.Builder().setPageSize(PAGE_SIZE).setEnablePlaceholders(false).build(),
        )
            .setBoundaryCallback(boundaryCallback)
            .setFetchExecutor(ioCoroutineDispatcher.asExecutor())
            .build()
            .asFlow()
        // The initial and refresh states each come from their own createInitialStatusFlow call on
        // the same helper. Refresh starts an INITIAL request only if one is not already running.
        // Retry re-runs every failed request.
        return Listing(
            pagedList = pagedList,
            networkState = boundaryCallback.statusFlow,
            initialNetworkState = helper.createInitialStatusFlow(),
            refreshState = helper.createInitialStatusFlow().map { RefreshState(it) },
            refresh = { helper.runIfNotRunning(PagingRequestHelper.RequestType.INITIAL, ZeroItemsRequest(boundaryCallback)) },
            retry = { helper.retryAllFailed() },
        )
    }

    /**
     * Fetches the first page of [videoId]'s videos again and replaces the stored ones with it, with its
     * cursor (the feed task's work: the selected cities go with the request; an empty page stores nothing).
     */
    suspend fun fetchVideoFeed(videoId: Long, detailType: DetailType) {
        val selectedCities = videoDetailLocalDataSource.cityDataDao.getSelectedCityIds(50L)
        val dto = videoDetailRemoteDataSource.fetchVideoDetail(videoId, detailType, selectedCities)
        val entities = loadVideoDetails(videoFeedDTO = dto, cursor = videoId)
        // The response's single cursor is stored as both the previous and next cursor. A null
        // cursor marks the feed as both start-reached and end-reached.
        val cursor = dto.cursor
        if (entities.isNotEmpty()) {
            videoDetailLocalDataSource.saveFeedPage(
                feedId = videoId,
                videoDetailEntities = entities,
                cursorInfoEntity = CursorInfoEntity(
                    previousCursor = cursor,
                    nextCursor = cursor,
                    isEndReached = cursor == null,
                    isStartReached = cursor == null,
                ),
            )
        }
    }

    companion object {
        /**
         * Used as the page size of the paged-list config in getVideoDetails.
         */
        private const val PAGE_SIZE = 10
    }
}
