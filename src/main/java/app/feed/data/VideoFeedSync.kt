/*
 * Gives the video feed screen its pages, read from local storage, with a boundary callback that
 * fetches remote pages when stored data runs out. It also builds an auto-refresh handler that
 * prefetches a first page and can later move a kept page from the transient source into storage.
 * Every fetched page goes through mapToEntities before saveEntities writes it with its cursor
 * info. Mapping must run off the main thread. When the deprioritize flag is on, mapping ranks each
 * item against the viewed-video store and writes back the stories whose video is newer than the
 * last view.
 */
package app.feed.data

import android.os.Looper
import androidx.paging.UpdateFetchedDataResponse
import androidx.paging.AutoRefreshRepoEventHandler
import androidx.paging.RefreshDataState
import androidx.paging.RefreshEventData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import app.auth2.VideoFeedLocalDataSource
import app.date.IsoDateParser
import app.deprioritize.DeprioritizeContentRank
import app.deprioritize.copyWithRank
import app.features2.FeatureResolver
import logging.Logger
import app.remoteconfig.AppConfigKey
import app.videofeed2.VideoFeedItemMapper
import app.videofeed3.VideoFeedRemoteSource
import app.videoviewed.VideoViewedLocalDataSource
import com.valbeto.features.videofeed.common.data.local.CursorInfoEntity
import com.valbeto.features.videofeed.common.data.remote.VideoFeedDTO
import com.valbeto.libraries.appcoredatabase.videofeed.VideoFeedItemEntity
import ftue.FtueManager
import androidx.lifecycle.asFlow
import androidx.paging.Listing
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.PagingRequestHelper
import androidx.paging.createInitialStatusFlow
import app.result.RefreshState
import app.videofeed3.VideoFeedBoundaryCallback
import app.videofeed3.VideoFeedRefreshRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.flow.map
import videofeed.items.VideoFeedItem

/**
 * Maps fetched video feed pages to database entities, applying the viewed-video
 * deprioritization when enabled, and stores them together with their cursor information.
 */
class VideoFeedSync(
    internal val persistentDataSource: VideoFeedLocalDataSource,
    internal val remoteDataSource: VideoFeedRemoteSource,
    internal val transientDataSource: VideoFeedTransientDataSource,
    internal val viewedLocalDataSource: VideoViewedLocalDataSource,
    internal val ftueLocalDataSource: FtueManager,
    internal val ioDispatcher: CoroutineDispatcher,
    private val dateFormatter: IsoDateParser,

) {

    /**
     * The feed screen's pages: read from the stored feed (without the excluded story, -1 for
     * none); the boundary callback fetches the first page when nothing is stored and the next page
     * when the end is reached.
     */
    fun getVideoFeed(excludeStoryId: Long, scope: CoroutineScope): Listing<VideoFeedItem> {
        // Refresh, retry and the status flows in the returned Listing all use this one callback's
        // requestHelper, so they share one request state.
        val boundaryCallback = VideoFeedBoundaryCallback(
            remoteSource = remoteDataSource,
            persistentSource = persistentDataSource,
            converter = FeedSaveLambda(this),
            coroutineScope = scope,
            ioDispatcher = ioDispatcher,
        )
        val helper = boundaryCallback.requestHelper
        // Pages hold PAGE_SIZE (10) items with no placeholders. Page loads run on the IO
        // dispatcher's executor, and the resulting LiveData is exposed as a Flow.
        val pagedList = LivePagedListBuilder(
            persistentDataSource.getVideoFeed(excludeStoryId),
            PagedList.Config.Builder().setPageSize(PAGE_SIZE).setEnablePlaceholders(false).build(),
        )
            .setBoundaryCallback(boundaryCallback)
            .setFetchExecutor(ioDispatcher.asExecutor())
            .build()
            .asFlow()
        // initialNetworkState and refreshState each come from a separate createInitialStatusFlow
        // call on the same helper. Refresh starts an INITIAL request only when none is already
        // running.
        return Listing(
            pagedList = pagedList,
            networkState = boundaryCallback.statusFlow,
            initialNetworkState = helper.createInitialStatusFlow(),
            refreshState = helper.createInitialStatusFlow().map { RefreshState(it) },
            refresh = { helper.runIfNotRunning(PagingRequestHelper.RequestType.INITIAL, VideoFeedRefreshRequest(boundaryCallback)) },
            retry = { helper.retryAllFailed() },
        )
    }

    /**
     * Background prefetch for auto refresh (as the news feed's initiatePrefetchNewsFeed): a prefetch
     * either writes the new first page straight to the feed (the screen may update by itself) or
     * keeps it aside until the user asks for it; updateFetchedAutoRefreshData moves the kept page in.
     */
    fun initiatePrefetchVideoFeed(): AutoRefreshRepoEventHandler {
        // Starts at NoUpdate. Each value the prefetch collector emits replaces the current one, so
        // observers only ever see the latest refresh event.
        val autoRefreshState = MutableStateFlow(RefreshEventData(RefreshDataState.NoUpdate))
        return AutoRefreshRepoEventHandler(
            autoRefreshState = autoRefreshState,
            initiatePreFetch = { shouldAutoRefreshScreen ->
                FeedBoundaryCallback(shouldAutoRefreshScreen, this).asFlow().collect(
                    FeedStateCollector(0, FlowCollector<RefreshEventData> { autoRefreshState.value = it }, shouldAutoRefreshScreen),
                )
            },
            updateFetchedAutoRefreshData = { refreshFromTransient() },
        )
    }

    // region Produce
    suspend fun persistFetchedFeed(videoFeed: VideoFeedDTO) {
        // The one cursor is stored as both previous and next. A null cursor marks the page as both
        // start and end reached; any non-null cursor leaves both flags false.
        val cursorInfo = CursorInfoEntity(
            previousCursor = videoFeed.cursor,
            nextCursor = videoFeed.cursor,
            isStartReached = videoFeed.cursor == null,
            isEndReached = videoFeed.cursor == null,
        )
        // Mapping throws if called on the main thread, so callers must already be on a background
        // dispatcher.
        val feedEntities = videoFeed.mapToEntities()
        saveEntities(feedEntities, cursorInfo)
    }

    /**
     * Persists the page held by the transient data source and clears it once saved.
     */
    suspend fun refreshFromTransient(): UpdateFetchedDataResponse {
        Logger.v(
            message = "updatePreFetchedRefreshData from Transient DataSource update button: autoRefresh",
        )

        // With no kept page, the response reports failure and carries no item count.
        val previousVideoFeed = transientDataSource.previousPageData
        // null only when data not available
        ?: return UpdateFetchedDataResponse(false)

        val cursorInfo = CursorInfoEntity(
            previousCursor = previousVideoFeed.cursor,
            nextCursor = previousVideoFeed.cursor,
            isStartReached = previousVideoFeed.cursor == null,
            isEndReached = previousVideoFeed.cursor == null,
        )
        val entity = previousVideoFeed.mapToEntities()
        // An empty page writes nothing and counts as success, so the kept page is cleared without
        // touching storage.
        val isSuccessful = saveEntities(entity, cursorInfo)
        // The page is dropped only after a successful save, so a failed save leaves it available
        // for a later update request.
        if (isSuccessful) transientDataSource.previousPageData = null
        // The count comes from the kept page's items, not from how many rows were written.
        val newItemSize = previousVideoFeed.items.size
        return UpdateFetchedDataResponse(isSuccessful, newItemSize)
    }
    // endregion

    // region Consume
    suspend fun cacheFeed(videoFeed: VideoFeedDTO) {
        // Besides building entities, mapping also writes to the viewed-video store through
        // updateViewedVideos.
        val entities = videoFeed.mapToEntities()
        persistentDataSource.hasAnyItems(entities)
    }
    // endregion

    internal suspend fun VideoFeedDTO.mapToEntities(): List<VideoFeedItemEntity> {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw Exception("Should not be on main thread")
        }
        // Viewed times are keyed by story id and compared directly with the item's publish time in
        // milliseconds.
        val viewedList = viewedLocalDataSource.getViewedVideos()
        // stories whose video was published after it was last viewed
        val needToSetViewedList = mutableListOf<Long>()
        return items.map { it ->
            val videoFeedEntity = VideoFeedItemMapper.toEntity(it, dateFormatter)
            // The flag is read for every item, so one page could mix ranked and unranked entities
            // if the flag changes during mapping.
            val updatedEntity: VideoFeedItemEntity = when (FeatureResolver.get<Boolean>(AppConfigKey.deprioritizeContentEnable)) {
                true -> {
                    val publishTime: Long? = videoFeedEntity.videoPublishedTime?.time

                    val storyId = videoFeedEntity.storyId
                    val storyInViewedList = viewedList[storyId]
                    var isNewVideo = false
                    // A new video needs both a publish time and a viewed entry. For example,
                    // publish 2000 and viewed 1000 gives a new video, while viewed 3000 does not.
                    // A null publish time never counts as new.
                    if (publishTime != null && storyInViewedList != null) {
                        isNewVideo = publishTime > storyInViewedList
                    }
                    if (isNewVideo) needToSetViewedList.add(storyId)
                    // Never-viewed stories are prioritized, and viewed stories with no newer video
                    // are deprioritized. The else branch is reached only for viewed stories with a
                    // newer video, which stay prioritized.
                    when {
                        storyId !in viewedList -> {
                            videoFeedEntity.copyWithRank(DeprioritizeContentRank.PRIORITIZE)
                        }

                        !isNewVideo && (storyId in viewedList) -> {
                            videoFeedEntity.copyWithRank(DeprioritizeContentRank.DEPRIORITIZE)
                        }

                        else -> {
                            videoFeedEntity.copyWithRank(DeprioritizeContentRank.PRIORITIZE)
                        }
                    }
                }
                false -> {
                    videoFeedEntity
                }
            }
            updatedEntity
        }.also {
            // Runs once after the whole page is mapped. When the flag is off, no ids are
            // collected, so it is called with an empty list.
            viewedLocalDataSource.updateViewedVideos(needToSetViewedList)
        }
    }

    private suspend fun saveEntities(
        feedEntities: List<VideoFeedItemEntity>,
        cursorInfo: CursorInfoEntity,
    ): Boolean {
        // An empty page skips the write, so its cursor info is not stored, and it still reports
        // success.
        val result = if (feedEntities.isNotEmpty()) {
            persistentDataSource.saveFeed(feedEntities, cursorInfo)
        } else true
        return result
    }

    private companion object {
        /**
         * Page size for the PagedList config built in getVideoFeed.
         */
        const val PAGE_SIZE = 10
    }
}
