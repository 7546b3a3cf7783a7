/*
 * Coordinates remote feed pages, the persistent feed store and a transient holder for the news
 * feed screens, running store and network work on the injected I/O dispatcher. Fetch methods
 * return the raw response and hand it to a background activity-count launch. The mapping and save
 * methods turn a response into stored rows plus a cursor row, and the paged list and its boundary
 * callback read these back. getNewsFeedItems joins a paged list over the stored feed to a boundary
 * callback that pages from the server, plus a refresh flow on demand. initiatePrefetchNewsFeed's
 * update step reads a page kept in the transient source, saves it and clears the holder, so the
 * transient source is state shared between calls.
 */
package com.valbeto.features.newsfeed.feed.repository

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.paging.AutoRefreshRepoEventHandler
import androidx.paging.LivePagedListBuilder
import androidx.paging.Listing
import androidx.paging.PagedList
import androidx.paging.RefreshDataState
import androidx.paging.RefreshEventData
import androidx.paging.UpdateFetchedDataResponse
import app.session.DependencyContainer
import com.valbeto.features.newsfeed.categoires.data.datasource.localdatasource.FeedCategoryLocalDataSource
import com.valbeto.features.newsfeed.common.data.datasource.local.FeedSourceVisitedTimeLocalDataSource
import com.valbeto.features.newsfeed.feed.data.localdatasource.NewsFeedPersistentDataSource
import com.valbeto.features.newsfeed.feed.data.localdatasource.NewsFeedTransientDataSource
import com.valbeto.features.newsfeed.feed.data.localdatasource.NewsFeedVelsaVexItemDataSource
import com.valbeto.features.newsfeed.feed.data.remotedatasource.NewsFeedBoundaryCallback
import com.valbeto.features.newsfeed.feed.data.remotedatasource.NewsFeedRemoteDataSource
import com.valbeto.features.newsfeed.feed.ui.models.SubCategoryMeta
import com.valbeto.libraries.appcoredatabase.cursortracker.CursorInfoEntity
import com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedWithScreenInfo
import com.valbeto.libraries.newscommonmodels.feed.data.datasource.local.NewsReadLocalDataSource
import com.valbeto.libraries.newscommonmodels.feed.dto.ApiNewsFeedDTO
import com.valbeto.libraries.newscommonmodels.feed.models.ModelMapperUtils
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.VelsaVexFeedItem
import com.valbeto.libraries.newscommonmodels.feed.ui.model.CategoryInfoParcel
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import com.valbeto.libraries.newscommonmodels.feed.ui.model.feedSourceId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.withContext

/**
 * The home and category news feed: first and next pages from the server, the stored feed as a
 * paged list, pull-to-refresh and the background prefetch behind auto refresh. Network pages are
 * stored per feed source together with their paging cursor.
 */
class NewsFeedRepository internal constructor(
    internal val newsFeedPersistentDataSource: NewsFeedPersistentDataSource,
    private val newsFeedRemoteDataSource: NewsFeedRemoteDataSource,
    internal val newsFeedTransientDataSource: NewsFeedTransientDataSource,
    private val ioCoroutineDispatcher: CoroutineDispatcher,
    internal val activitiesCountDelegate: DependencyContainer,
    private val feedCategoryLocalDataSource: FeedCategoryLocalDataSource,
    private val genericFeedCardItemDataSource: NewsFeedVelsaVexItemDataSource,
    private val newsReadLocalDataSource: NewsReadLocalDataSource,
    internal val modelMapperUtils: ModelMapperUtils,
    internal val feedSourceVisitedTimeLocalDataSource: FeedSourceVisitedTimeLocalDataSource,
) {
    /**
     * Activity counts of a fetched page are loaded here, apart from the caller, so a page never
     * waits for its counts and one failed count request does not cancel the others.
     */
    private val backgroundScope = CoroutineScope(SupervisorJob() + ioCoroutineDispatcher)

    /**
     * First page of a feed source for the given cities. The category name of the response is kept
     * for the screen title, and the activity counts of its stories are refreshed in the
     * background.
     */
    suspend fun fetchFirstPageNewsFeedData(
        feedSource: FeedSource,
        cityIdsJson: List<Long>?,
    ): ApiNewsFeedDTO = withContext(ioCoroutineDispatcher) {
        // cityIdsJson may be null; it is passed to the remote source unchanged.
        val response = newsFeedRemoteDataSource.fetchData(feedSource, cityIdsJson)
        // Only first pages set the name; next pages leave the last stored name in place, and
        // getCategoryNameFromFeedResponse returns whatever was written here last.
        newsFeedTransientDataSource.saveCategoryDisplayName(response.categoryName)
        // The launcher gets the repository-wide backgroundScope rather than the scope of this
        // withContext block, and the response is returned right after.
        ActivitiesCountsLauncher(response, this@NewsFeedRepository).invoke(backgroundScope)
        response
    }

    /**
     * The page after nextPageCursorId; its activity counts are refreshed in the background too.
     */
    suspend fun fetchNextPageNewsFeedData(
        feedSource: FeedSource,
        nextPageCursorId: String?,
        cityIdsJson: List<Long>?,
    ): ApiNewsFeedDTO = withContext(ioCoroutineDispatcher) {
        val response = newsFeedRemoteDataSource.getAfterNewsFeed(feedSource, nextPageCursorId, cityIdsJson)
        // Unlike the first page, the category name is not touched here.
        ActivitiesCountsLauncher(response, this@NewsFeedRepository).invoke(backgroundScope)
        response
    }

    /**
     * One stored row per feed item of the response, in response order.
     */
    suspend fun mapNewsFeedApiResponseToNewsFeedItemEntity(
        response: ApiNewsFeedDTO,
        feedSource: FeedSource,
    ): List<NewsFeedWithScreenInfo> = response.feed.map { json ->
        modelMapperUtils.getNewsFeedWithScreenInfo(json, feedSource)
    }

    /**
     * A null cursor marks that end of the feed as reached.
     */
    fun getNewCursorEntity(
        previousCursor: String?,
        nextCursor: String?,
        feedSourceId: Long,
        feedSourceType: FeedSource.TYPE,
    ) = CursorInfoEntity(
        feedId = feedSourceId,
        feedType = feedSourceType.name,
        previousCursor = previousCursor,
        nextCursor = nextCursor,
        isEndReached = nextCursor == null,
        isStartReached = previousCursor == null,
    )

    /**
     * Replaces the stored feed of the source with models and saves the cursor, in one
     * transaction. Returns whether any row was written.
     */
    suspend fun saveApiNewsFeedResponse(
        models: List<NewsFeedWithScreenInfo>,
        cursorInfoEntity: CursorInfoEntity,
        feedSource: FeedSource,
        subcategory: String?,
    ): Boolean = withContext(ioCoroutineDispatcher) {
        // A null subcategory becomes an empty string, and the trailing false is passed to
        // refreshNewsFeedItemEntities as is. The whole source is keyed by feedSourceId() and
        // type().
        newsFeedPersistentDataSource.refreshNewsFeedItemEntities(
            models,
            cursorInfoEntity,
            feedSource.feedSourceId(),
            feedSource.type(),
            subcategory.orEmpty(),
            false,
        )
    }

    /**
     * Stores a freshly fetched first page in place of the current feed, as a pull to refresh
     * does.
     */
    suspend fun saveResponseToDB(response: ApiNewsFeedDTO, feedSource: FeedSource): Boolean {
        // Mapping runs on the caller's context, because this method does not switch dispatchers
        // until saveApiNewsFeedResponse does.
        val models = mapNewsFeedApiResponseToNewsFeedItemEntity(response, feedSource)
        // Both the previous and the next cursor take response.cursor. Isstart and isEnd flags are
        // therefore both true exactly when the response has no cursor: for cursor "abc" both are
        // false, and for null both are true.
        val cursorInfoEntity = getNewCursorEntity(
            response.cursor,
            response.cursor,
            feedSource.feedSourceId(),
            feedSource.type(),
        )
        // A non-null subcategory is stored in its toString form; null stays null here and becomes
        // an empty string in saveApiNewsFeedResponse.
        return saveApiNewsFeedResponse(models, cursorInfoEntity, feedSource, response.subcategory?.toString())
    }

    /**
     * Writes the items of a prefetched page over the stored ones without clearing the feed; used
     * when the page holds no new story.
     */
    suspend fun updateHomeNewsFeedDataToDB(
        response: ApiNewsFeedDTO,
        feedSource: FeedSource,
        ignoreDuplicateStoryUpdate: Boolean,
    ): Boolean = withContext(ioCoroutineDispatcher) {
        // Here mapping runs inside the I/O context, unlike in saveResponseToDB.
        // ignoreDuplicateStoryUpdate goes to the store unchanged.
        val models = mapNewsFeedApiResponseToNewsFeedItemEntity(response, feedSource)
        // An empty page has nothing to update.
        models.isNotEmpty() && newsFeedPersistentDataSource.updateNewsFeedItemEntities(
            models,
            feedSource.feedSourceId(),
            feedSource.type(),
            response.subcategory?.toString().orEmpty(),
            ignoreDuplicateStoryUpdate,
        )
    }

    /**
     * The stored feed of a source as a paged list. Reaching the end of the stored items loads the
     * next page from the server; refresh replaces the feed with a new first page.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun getNewsFeedItems(
        pageSize: Int,
        feedSource: FeedSource,
        scope: CoroutineScope,
    ): Listing<FeedItem> {
        // The boundary callback gets this repository and the store. Its handleResponse saves each
        // server page through insertResultIntoDb, and a null result is replaced by an empty list,
        // so the callback always receives a list.
        val boundaryCallback = NewsFeedBoundaryCallback(
            newsFeedRepository = this,
            newsFeedPersistentDataSource = newsFeedPersistentDataSource,
            handleResponse = { apiNewsFeedDTO, ignoreDuplicateStoryUpdate ->
                coroutineScope {
                    // coroutineScope returns only after every child coroutine started inside it
                    // has finished.
                    insertResultIntoDb(apiNewsFeedDTO, this@NewsFeedRepository, feedSource, ignoreDuplicateStoryUpdate)
                } ?: emptyList()
            },
            coroutineScope = scope,
            ioCoroutineDispatcher = ioCoroutineDispatcher,
            feedSource = feedSource,
        )
        // Placeholders are off, so the list holds only loaded rows and grows as pages arrive.
        // Store loads run on the I/O dispatcher through asExecutor, and asFlow turns the LiveData
        // into a Flow for the caller.
        val pagedList = LivePagedListBuilder(
            newsFeedPersistentDataSource.getNewsFeed(feedSource),
            PagedList.Config.Builder()
                .setPageSize(pageSize)
                .setEnablePlaceholders(false)
                .build(),
        )
            .setBoundaryCallback(boundaryCallback)
            .setFetchExecutor(ioCoroutineDispatcher.asExecutor())
            .build()
            .asFlow()

        // Every refresh request starts a new refresh and drops a refresh still running.
        val refreshTrigger = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
        // refreshTrigger has no replay, so a refresh requested while refreshState has no collector
        // is lost. With a collector, the one-slot buffer lets tryEmit succeed without suspending.
        val refreshState = refreshTrigger.flatMapLatest {
            RefreshFlow(NewsFeedRefreshResource(this, feedSource).asFlow())
        }
        // networkState and initialNetworkState come straight from the boundary callback, so they
        // describe server paging only; a pull to refresh reports through refreshState.
        return Listing(
            pagedList = pagedList,
            networkState = boundaryCallback.networkState,
            initialNetworkState = boundaryCallback.initialNetworkState,
            refreshState = refreshState,
            refresh = { refreshTrigger.tryEmit(Unit) },
            retry = { retryFailedCallback(boundaryCallback) },
        )
    }

    /**
     * Background prefetch for auto refresh. A prefetch either writes the new first page straight
     * to the feed (the screen may update by itself) or keeps it aside until the user asks for it;
     * updateFetchedAutoRefreshData then moves the kept page into the feed.
     */
    fun initiatePrefetchNewsFeed(feedSource: FeedSource): AutoRefreshRepoEventHandler {
        // Starts at NoUpdate. Each state that InitiatePreFetchFlow emits replaces the current one,
        // and a successful move of the kept page sets Loaded with its item count.
        val autoRefreshState = MutableStateFlow(RefreshEventData(RefreshDataState.NoUpdate))
        return AutoRefreshRepoEventHandler(
            autoRefreshState = autoRefreshState,
            initiatePreFetch = { shouldAutoRefreshScreen ->
                InitiatePreFetchFlow(
                    InitiatePreFetchResource(shouldAutoRefreshScreen, this, feedSource).asFlow(),
                    this,
                    feedSource,
                    shouldAutoRefreshScreen,
                ).collect { autoRefreshState.value = it }
            },
            updateFetchedAutoRefreshData = {
                val fetched = newsFeedTransientDataSource.apiNewsFeedData
                if (fetched == null) {
                    // Nothing is kept, either because no prefetch ran or because the page was
                    // already moved; false is reported and autoRefreshState is left as it is.
                    UpdateFetchedDataResponse(false)
                } else {
                    // Saving replaces the stored feed of the source. Example: a kept page of 20
                    // items ends as Loaded with 20 and UpdateFetchedDataResponse(saved, 20).
                    val saved = saveResponseToDB(fetched, feedSource)
                    // The holder is cleared whatever saveResponseToDB returned, so a second call
                    // finds nothing. If the save throws, the page stays kept and the state is
                    // unchanged.
                    newsFeedTransientDataSource.clear()
                    autoRefreshState.value = RefreshEventData(RefreshDataState.Loaded, fetched.feed.size)
                    UpdateFetchedDataResponse(saved, fetched.feed.size)
                }
            },
        )
    }

    /**
     * The parameter order differs from the store's: this method takes limit, type, sourceId, while
     * the store call takes sourceId, type, limit.
     */
    suspend fun getTopNStoriesOfCategory(
        limit: Int,
        type: FeedSource.TYPE,
        sourceId: Long,
    ): List<NewsFeedWithScreenInfo> = withContext(ioCoroutineDispatcher) {
        newsFeedPersistentDataSource.getTopNStoriesOfCategory(sourceId, type, limit)
    }

    /** The category name the last fetched first page carried. */
    fun getCategoryNameFromFeedResponse(): String? = newsFeedTransientDataSource.categoryDisplayName

    /**
     * Returned as is, without the I/O switch the suspend methods use.
     */
    fun getSubCategoryMetadata(categoryId: Long): Flow<SubCategoryMeta?> =
        newsFeedPersistentDataSource.getSubCategoryMetadata(categoryId)

    /**
     * Writes through the read-state source rather than the feed store; a null
     * lastModifiedTimestamp is passed through unchanged.
     */
    suspend fun markNewsStoryRead(storyId: Long, hadRead: Boolean, lastModifiedTimestamp: Long?) =
        withContext(ioCoroutineDispatcher) {
            newsReadLocalDataSource.markNewsStoryRead(storyId, hadRead, lastModifiedTimestamp)
        }

    /**
     * Takes no feed source, so the call carries nothing about which feed is shuffled.
     */
    suspend fun shuffleNewsFeed() = withContext(ioCoroutineDispatcher) {
        newsFeedPersistentDataSource.shuffleNewsFeed()
    }

    /** Records a dismissed generic card so it stays hidden for its cool-off time. */
    suspend fun onDismissVelsaVexFeedItem(item: VelsaVexFeedItem) = withContext(ioCoroutineDispatcher) {
        genericFeedCardItemDataSource.insertOrUpdateVelsaVexInDb(item)
    }

    /**
     * Reads only the local category store; no server request is made.
     */
    suspend fun isCategoryExist(categoryId: Long): Boolean = withContext(ioCoroutineDispatcher) {
        feedCategoryLocalDataSource.isCategoryExist(categoryId)
    }

    /**
     * Only a comparison with CategoryInfoParcel.HOME; no stored data is consulted.
     */
    fun isHomeCategory(categoryId: Long): Boolean = categoryId == CategoryInfoParcel.HOME

    /**
     * JvmStatic makes these callable from Java as static methods of NewsFeedRepository.
     */
    companion object {
        /** Runs again every paging request of the feed that failed. */
        @JvmStatic
        fun retryFailedCallback(callback: NewsFeedBoundaryCallback) {
            // Delegates to the paging helper that the boundary callback holds, which tracks the
            // failed requests.
            callback.helper.retryAllFailed()
        }

        @JvmStatic
        fun setLiveDataFlag(liveData: MutableLiveData<Boolean>, flag: Boolean) {
            // postValue allows calls from any thread, and observers receive the value on the main
            // thread. When several posts arrive before delivery, only the last one is dispatched.
            liveData.postValue(flag)
        }
    }
}
