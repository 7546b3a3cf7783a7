/*
 * Drives the first load of the bookmark feed for a paged list and records its cursor state. When
 * the list is empty, one INITIAL request fetches the feed, passes the response to sourceConfig on
 * the IO dispatcher, and saves a cursor row keyed by initialCursor. Reaching the last item later
 * updates that same row. Request status from the helper is exposed as a Flow.
 */
package app.bookmark.api

import androidx.lifecycle.asFlow
import androidx.paging.PagedList
import androidx.paging.PagingRequestHelper
import androidx.paging.createStatusLiveData
import androidx.paging.runIfNotRunning
import app.bookmark.feed.BookmarkFeedRepository
import app.bookmark.feed.SaveBookmarkFeedContinuation
import app.tracker.BookmarkFeedRepository as BookmarkFeedPersistentDataSource
import app.result.BottomSheetNotFoundException
import tracking.TrackingUtils
import com.valbeto.libraries.appcoredatabase.cursortracker.CursorInfoEntity
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.CancellationException

class BookmarkFeedBoundaryCallback(
    private val bookmarkFeedRepository: BookmarkFeedRepository,
    private val bookmarkFeedPersistentDataSource: BookmarkFeedPersistentDataSource,
    private val sourceConfig: SaveBookmarkFeedContinuation,
    private val scope: CoroutineScope,
    private val ioCoroutineDispatcher: CoroutineDispatcher
) : PagedList.BoundaryCallback<FeedItem>() {

    // Fixed timestamp key under which the bookmark feed cursor is tracked.
    private val initialCursor: Long = -3
    /**
     * Keeps at most one request of each type running at a time; its executor is built from the IO
     * dispatcher.
     */
    val requestHelper = PagingRequestHelper(ioCoroutineDispatcher.asExecutor())
    /**
     * Converts the helper's status LiveData to a Flow so coroutine collectors can observe loading
     * and failure states.
     */
    val statusFlow = requestHelper.createStatusLiveData().asFlow()

    override fun onItemAtEndLoaded(itemAtEnd: FeedItem) {
        if (Timber.treeCount > 0) Timber.v("onItemAtEndLoaded -> ${itemAtEnd.id}")
        // Launched in scope so the DAO write runs on the IO dispatcher without blocking the paging
        // callback; it updates the row saved by onZeroItemsLoaded with true and a null next
        // cursor.
        scope.launch {
            withContext(ioCoroutineDispatcher) {
                bookmarkFeedPersistentDataSource.cursorInfoDao
                    .updateNextCursor(initialCursor, true, null, FeedSource.TYPE.CATEGORY.name)
            }
        }
    }

    override fun onItemAtFrontLoaded(itemAtFront: FeedItem) {
        if (Timber.treeCount > 0) Timber.v("onItemAtEndLoaded -> ${itemAtFront.id}")
    }


    override fun onZeroItemsLoaded() {
        if (Timber.treeCount > 0) Timber.v("onZeroItemsLoaded")
        // If an INITIAL request is already running, the call is dropped, so repeated empty-list
        // signals trigger one fetch; the block must end in exactly one recordSuccess or
        // recordFailure, or the helper stays in running state.
        requestHelper.runIfNotRunning(PagingRequestHelper.RequestType.INITIAL)
        { callback ->
            scope.launch {
                try {
                    // The fixed key also serves as the cursor for the first page.
                    val response = bookmarkFeedRepository.fetchBookmarkFeed(
                        initialCursor
                    )

                    if (Timber.treeCount > 0) Timber.tag("loadTimeTacking").v("onZeroItemsLoaded bookmarkFeedResponse done")

                    // The save step runs on the IO dispatcher, and its result decides success
                    // below.
                    val sourceLoadResponse = withContext(ioCoroutineDispatcher) {
                        sourceConfig(response)
                    }
                    if (Timber.treeCount > 0) Timber.tag("loadTimeTacking").v("onZeroItemsLoaded bookmarkFeedResponse done")

                    // A null or empty result counts as failure: it is thrown as
                    // BottomSheetNotFoundException and caught below so the failure is recorded.
                    if (sourceLoadResponse.isNullOrEmpty().not()){
                        val nextCursor = response.cursor

                        withContext(ioCoroutineDispatcher) {
                            // Both cursor fields take the response cursor, and a null cursor marks
                            // start and end reached at once; for example, a feed response with no
                            // cursor stores both flags as true.
                            bookmarkFeedPersistentDataSource.cursorInfoDao.save(
                                CursorInfoEntity(
                                    feedId = initialCursor,
                                    feedType = FeedSource.TYPE.CATEGORY.name,
                                    previousCursor = nextCursor,
                                    nextCursor = nextCursor,
                                    isStartReached = nextCursor == null,
                                    isEndReached = nextCursor == null
                                )
                            )
                        }

                        // Recorded only after the cursor row is stored, so a success status
                        // implies the cursor state is persisted.
                        callback.recordSuccess()
                    }else{
                        throw BottomSheetNotFoundException()
                    }
                } catch (e: CancellationException) {
                    // Cancellation is recorded so the helper leaves running state, then rethrown
                    // so the coroutine still cancels.
                    callback.recordFailure(e)
                    throw e
                } catch (e: Throwable) {
                    // Any other error, including the empty-result exception, is logged and
                    // recorded without rethrowing.
                    TrackingUtils.logError("bookmark_exception", "onZeroItemsLoaded nextCursor is ${e.message}", e)
                    callback.recordFailure(e)
                }
            }
        }
    }
}
