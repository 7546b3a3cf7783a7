/*
 * Pages a news feed from the network into local storage as a PagedList boundary callback. When the
 * local list is empty, it fetches the first page, stores it through handleResponse and writes a
 * full cursor record. When the item at the end is reached, it reads the stored next cursor,
 * fetches the following page, stores it and advances only the next cursor. PagingRequestHelper
 * keeps a second INITIAL or AFTER request from starting while one of the same type is running, and
 * its status is exposed as flows. Database and cursor work switches to the IO dispatcher, while
 * each request body runs in a coroutine launched in the supplied scope.
 */
package com.valbeto.features.newsfeed.feed.data.remotedatasource

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.asFlow
import androidx.paging.PagedList
import androidx.paging.PagingRequestHelper
import androidx.paging.PagingRequestHelper.Request
import androidx.paging.PagingRequestHelper.RequestType.AFTER
import androidx.paging.PagingRequestHelper.RequestType.INITIAL
import androidx.paging.createInitialStatusFlow
import androidx.paging.createStatusLiveData
import com.valbeto.features.newsfeed.feed.data.localdatasource.NewsFeedPersistentDataSource
import com.valbeto.features.newsfeed.feed.repository.NewsFeedRepository
import com.valbeto.libraries.appcoredatabase.cursortracker.CursorInfoEntity
import com.valbeto.libraries.newscommonmodels.feed.dto.ApiNewsFeedDTO
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import com.valbeto.libraries.newscommonmodels.feed.ui.model.feedSourceId
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.result.BottomSheetNotFoundException
import timber.log.Timber
import tracking.TrackingUtils

/**
 * handleResponse stores a response and returns a list of ids; the first-page path treats an empty
 * list as a failed load.
 */
class NewsFeedBoundaryCallback(
    private val newsFeedRepository: NewsFeedRepository,
    private val newsFeedPersistentDataSource: NewsFeedPersistentDataSource,
    private val handleResponse: suspend (apiNewsFeedDTO: ApiNewsFeedDTO, ignoreDuplicateStoryUpdate: Boolean) -> List<Long>,
    private val coroutineScope: CoroutineScope,
    private val ioCoroutineDispatcher: CoroutineDispatcher,
    private val feedSource: FeedSource
) : PagedList.BoundaryCallback<FeedItem>() {
    /**
     * The executor only invokes Request.run, which returns at once after launching a coroutine, so
     * completion is reported through the callback rather than by run returning.
     */
    val helper = PagingRequestHelper(ioCoroutineDispatcher.asExecutor())
    /**
     * Status changes recorded by both request types are converted from LiveData to a Flow for
     * collectors.
     */
    val networkState = helper.createStatusLiveData().asFlow()
    val initialNetworkState = helper.createInitialStatusFlow()

    /**
     * Looks up the cursor row by this feed source's id and type; a null result makes
     * onItemAtEndLoaded treat the feed as finished.
     */
    private suspend fun getCursorInfo(): CursorInfoEntity? = withContext(ioCoroutineDispatcher) cursor@{
        val cursorInfo = newsFeedPersistentDataSource.getNewsFeedCursor(
            feedSourceId = feedSource.feedSourceId(), feedSourceType = feedSource.type()
        )
        return@cursor cursorInfo
    }

    /**
     * The flag is passed through unchanged: the first page sends false and later pages send true.
     */
    private suspend fun insertItemsIntoDb(
        apiNewsFeedDTO: ApiNewsFeedDTO, ignoreDuplicateStoryUpdate: Boolean,
    ): List<Long> = withContext(ioCoroutineDispatcher) insert@{
        return@insert handleResponse(apiNewsFeedDTO, ignoreDuplicateStoryUpdate)
    }

    /**
     * Replaces the whole record, and a null cursor marks that edge as reached: cursor "c" for both
     * gives isEndReached=false and isStartReached=false, while null for both sets both flags true.
     */
    private suspend fun refreshCursorEntity(
        previousCursor: String? = null, nextCursor: String? = null
    ) = withContext(ioCoroutineDispatcher) {
        val isEndReached = nextCursor == null
        val isBeginReached = previousCursor == null
        val cursorInfoEntity = CursorInfoEntity(
            feedId = feedSource.feedSourceId(),
            feedType = feedSource.type().name,
            previousCursor = previousCursor,
            nextCursor = nextCursor,
            isEndReached = isEndReached,
            isStartReached = isBeginReached
        )
        newsFeedPersistentDataSource.updateNewsFeedCursor(cursorInfoEntity)
    }

    /**
     * Unlike refreshCursorEntity, this changes only the next cursor and end flag, leaving the
     * previous cursor as stored.
     */
    private suspend fun updateNextCursor(nextCursor: String?) = withContext(ioCoroutineDispatcher) {
        val isEndReached = nextCursor == null
        newsFeedPersistentDataSource.updateNextCursor(
            feedSourceId = feedSource.feedSourceId(),
            cursorInfo = nextCursor,
            isEndReached = isEndReached,
            feedSourceType = feedSource.type()
        )
    }

    /**
     * Left empty, so loading only ever extends the list at its end.
     */
    override fun onItemAtFrontLoaded(itemAtFront: FeedItem) {
    }

    @MainThread
    override fun onZeroItemsLoaded() {
        log(Log.VERBOSE) { "onZeroItemsLoaded" }
        // The INITIAL type means a repeated empty-list callback during a running first-page fetch
        // does not start another fetch.
        helper.runIfNotRunning(INITIAL, object : Request {
            override fun run(callback: Request.Callback) {
                coroutineScope.launch {
                    try {
                        // The city selection is read on every request, so a changed selection
                        // applies to the next fetch.
                        val cityIdsJson = newsFeedPersistentDataSource.getTopSelectedOrderedCitiesId()
                        val apiNewsFeedResponse = newsFeedRepository.fetchFirstPageNewsFeedData(
                            feedSource,
                            cityIdsJson
                        )
                        log(Log.DEBUG, tag = "loadTimeTacking") { "onZeroItemsLoaded apiNewsFeedResponse done" }
                        val insertResult = insertItemsIntoDb(apiNewsFeedResponse, false)
                        log(Log.VERBOSE, tag = "loadTimeTacking") { "onZeroItemsLoaded insertItemsIntoDb done" }
                        // An empty insert result is thrown into the catch below, so the load is
                        // recorded as failed and no cursor is written.
                        insertResult.let {
                            if (it.isEmpty()) {
                                throw BottomSheetNotFoundException()
                            }
                        }
                        // The single response cursor is stored as both previous and next, so the
                        // next onItemAtEndLoaded continues from it.
                        refreshCursorEntity(
                            previousCursor = apiNewsFeedResponse.cursor,
                            nextCursor = apiNewsFeedResponse.cursor
                        )
                        callback.recordSuccess()
                    } catch (e: Throwable) {
                        // Every failure is recorded so the helper clears its running state;
                        // cancellation is then rethrown so the coroutine still ends as cancelled,
                        // while other errors are reported to tracking and swallowed.
                        when(e){
                            is CancellationException->{
                                callback.recordFailure(e)
                                throw e
                            }
                            else->{
                                TrackingUtils.recordException("news_feed_exception","onZeroItemsLoaded nextCursor is $e.message",e)
                                callback.recordFailure(e)
                            }

                        }
                    }
                }
            }
        })
    }

    @MainThread
    override fun onItemAtEndLoaded(itemAtEnd: FeedItem) {
        log(Log.DEBUG) { "onItemAtEndLoaded" }
        helper.runIfNotRunning(AFTER, object : Request {
            override fun run(callback: Request.Callback) {
                coroutineScope.launch {
                    try {
                        val cursorInfo = getCursorInfo()
                        val nextCursor = cursorInfo?.nextCursor
                        // A missing record or a null or blank cursor means no further pages, and
                        // it is recorded as success so the status shows no error.
                        if (nextCursor.isNullOrBlank()) {
                            log(Log.DEBUG) { "onItemAtEndLoaded nextCursor is null" }
                            callback.recordSuccess()
                            return@launch
                        }

                        val cityIdsJson =
                            newsFeedPersistentDataSource.getTopSelectedOrderedCitiesId()
                        val apiNewsFeedResponse = newsFeedRepository.fetchNextPageNewsFeedData(
                            feedSource = feedSource,
                            nextPageCursorId = nextCursor,
                            cityIdsJson = cityIdsJson
                        )
                        log(Log.VERBOSE, tag = "loadTimeTacking") { "onItemAtEndLoaded apiNewsFeedResponse done" }

                        // If the server hands back the cursor that was just sent, nothing is
                        // inserted and the stored cursor stays unchanged, so repeated end-of-list
                        // callbacks do not append the same page again.
                        if (nextCursor == apiNewsFeedResponse.cursor) {
                            log(Log.DEBUG) { "onItemAtEndLoaded nextCursor == apiNewsFeedResponse.cursor" }
                            callback.recordSuccess()
                            return@launch
                        }

                        // Passing true lets later pages meet stories that are already stored.
                        insertItemsIntoDb(
                            apiNewsFeedResponse,
                            ignoreDuplicateStoryUpdate = true
                        )
                        // The cursor advances only after the insert; a null response cursor sets
                        // the end flag, and later calls then stop at the blank-cursor check.
                        updateNextCursor(nextCursor = apiNewsFeedResponse.cursor)
                        callback.recordSuccess()
                    } catch (e: Throwable) {
                        when(e){
                            is CancellationException->{
                                callback.recordFailure(e)
                                throw e
                            }
                            else->{
                                TrackingUtils.recordException("news_feed_exception","onItemAtEndLoaded nextCursor is $e.message",e)
                                callback.recordFailure(e)
                            }

                        }

                    }
                }
            }
        })
    }


}

// Logs through Timber only when a tree is planted, building the message lazily.
private inline fun log(priority: Int, tag: String = "NewsFeedBondryCall", message: () -> String) {
    // Because the function is inline and the lambda is called only inside this branch, no message
    // string is built when no tree is planted; the typed null selects the Timber overload that
    // takes a Throwable.
    if (Timber.treeCount > 0) {
        Timber.tag(tag).log(priority, null as Throwable?, message())
    }
}
