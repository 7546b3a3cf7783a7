package app.feed.data

import app.epaper.flow.NetworkBoundResource2
import com.valbeto.features.videofeed.common.data.remote.VideoFeedDTO
import logging.LoggerHolder

/**
 * Fetches the video feed. With [autoRefresh] the response is saved to the database;
 * otherwise it is kept in the transient data source while it has stories that are not cached yet.
 */
internal class FeedBoundaryCallback(
    private val autoRefresh: Boolean,
    private val repository: VideoFeedSync,
) : NetworkBoundResource2<VideoFeedDTO, PrefetchResponseData>() {

    /**
     * The ids of up to 50 selected cities, joined, are passed as the request argument.
     */
    override suspend fun fetchFromNetwork() =
        repository.remoteDataSource.fetchInitialPage(repository.persistentDataSource.cityDataDao.getSelectedCityIds(50L).joinToString(", ", "", ""))

    override suspend fun processResponse(dto: VideoFeedDTO): PrefetchResponseData = processFetchedResponse(dto)

    /**
     * With autoRefresh the feed is always written and reported LOADED with its item count.
     */
    suspend fun processFetchedResponse(dto: VideoFeedDTO): PrefetchResponseData = if (autoRefresh) {
        val tree = LoggerHolder.tree
        if (LoggerHolder.trees.size > 0) {
            tree.log(2, null, "updatePreFetchedRefreshData : autoRefresh in DB saveApiNewsFeedResponse")
        }
        // The prefetch timestamp is stored before persisting, so it is set even if persisting then
        // fails.
        val currentTimeMillis = System.currentTimeMillis()
        repository.persistentDataSource.videoFeedSharedPref.lastPrefetchVideoFeedDbUpdateTime = currentTimeMillis
        repository.persistFetchedFeed(dto)
        PrefetchResponseData(PrefetchResponseData.LOADED, dto.items.size)
    } else {
        val tree = LoggerHolder.tree
        if (LoggerHolder.trees.size > 0) {
            tree.log(2, null, "updatePreFetchedRefreshData : autoRefresh in newsFeedTransientDataSource")
        }
        val storyIds = dto.items.map { it.storyId }
        val mediaIds = dto.items.map { it.mediaId }
        val persistentDataSource = repository.persistentDataSource
        val videoFeedDao = persistentDataSource.videoFeedDao
        videoFeedDao.getIgnoreStoryIdCount(storyIds, mediaIds).let { storiesInCache ->
            if (dto.items.size > storiesInCache) {
                repository.transientDataSource.previousPageData = dto
                PrefetchResponseData(PrefetchResponseData.PENDING, dto.items.size)
            } else {
                // When every item is already cached the feed is cached right away and the
                // timestamp refreshed.
                repository.cacheFeed(dto)
                val currentTimeMillis = System.currentTimeMillis()
                repository.persistentDataSource.videoFeedSharedPref.lastPrefetchVideoFeedDbUpdateTime = currentTimeMillis
                // state 1: every fetched story is already cached
                PrefetchResponseData(1, dto.items.size)
            }
        }
    }
}
