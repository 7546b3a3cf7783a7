package bookmark.feed

import androidx.lifecycle.asFlow
import androidx.paging.DataSource
import androidx.paging.Listing
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.room.RoomSQLiteQuery
import app.bookmark.api.BookmarkFeedBoundaryCallback
import app.bookmark.feed.BookmarkFeedRepository
import app.bookmark.feed.SaveBookmarkFeedContinuation
import app.bookmark.paging.BookmarkFeedDao
import app.bookmark.paging.BookmarkFeedDataSourceFactory
import app.bookmark.paging.SocialBookmarkFeed
import app.tracker.parseFeedItem
import app.result.ErrorState
import app.result.IdleState
import app.result.LoadingState
import app.result.RefreshState
import com.valbeto.libraries.appcoredatabase.cursortracker.CursorInfoEntity
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking

/**
 * Holds only the repository, so it can be passed around as a single value.
 */
class BookmarkFeedHolder(
    val bookmarkFeedRepository: BookmarkFeedRepository,
) {
    /**
     * The bookmark screen's stored feed (bookmark_feed rows of cursor -3, in the order they were
     * stored) as a paged list. An empty table loads the feed from the server (the boundary
     * callback); refresh loads it again and replaces the stored rows with it.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun getBookmarkFeedListing(scope: CoroutineScope): Listing<FeedItem> {
        val repository = bookmarkFeedRepository
        val persistent = repository.feedPersistentDataSource
        val boundaryCallback = BookmarkFeedBoundaryCallback(
            repository,
            persistent,
            SaveBookmarkFeedContinuation(repository),
            scope,
            repository.ioCoroutineDispatcher,
        )
        val query = RoomSQLiteQuery.acquire("SELECT * FROM bookmark_feed WHERE screenCatId = ? ORDER BY autoId ASC", 1)
        query.bindLong(1, BOOKMARK_CURSOR_ID)
        // The room source reads SocialBookmarkFeed rows; each is decoded into its feed item off the
        // main thread (paging's fetch executor), a row that fails to parse becoming an unknown item.
        @Suppress("UNCHECKED_CAST")
        val rows = BookmarkFeedDataSourceFactory(persistent.bookmarkFeedScreenInfoDao as BookmarkFeedDao, query)
            as DataSource.Factory<Int, SocialBookmarkFeed>
        val dataSourceFactory = rows.map { row -> runBlocking { parseFeedItem(row, persistent) } }
        val pagedList = LivePagedListBuilder(
            dataSourceFactory,
            PagedList.Config.Builder().setPageSize(PAGE_SIZE).setEnablePlaceholders(false).build(),
        )
            .setBoundaryCallback(boundaryCallback)
            .setFetchExecutor(repository.ioCoroutineDispatcher.asExecutor())
            .build()
            .asFlow()

        // Each refresh request drops a refresh still running and loads the feed again.
        val refreshTrigger = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
        val refreshState = refreshTrigger.flatMapLatest {
            flow {
                emit(RefreshState(LoadingState(true)))
                try {
                    val response = repository.fetchBookmarkFeed(BOOKMARK_CURSOR_ID)
                    val items = repository.modelMapperUtils.toBookmarkEntities(response).map { SocialBookmarkFeed(it) }
                    repository.saveBookmarkCountAndCursor(
                        items,
                        CursorInfoEntity(
                            feedId = BOOKMARK_CURSOR_ID,
                            feedType = FeedSource.TYPE.CATEGORY.name,
                            previousCursor = response.cursor,
                            nextCursor = response.cursor,
                            isEndReached = response.cursor == null,
                            isStartReached = response.cursor == null,
                        ),
                        BOOKMARK_CURSOR_ID,
                    )
                    emit(RefreshState(IdleState, items.size))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    emit(RefreshState(ErrorState(e)))
                }
            }
        }
        return Listing(
            pagedList = pagedList,
            networkState = boundaryCallback.statusFlow,
            initialNetworkState = boundaryCallback.statusFlow,
            refreshState = refreshState,
            refresh = { refreshTrigger.tryEmit(Unit) },
            retry = { boundaryCallback.requestHelper.retryAllFailed() },
        )
    }

    private companion object {
        /** The cursor id of the bookmark feed (the boundary callback's and the repository's -3). */
        const val BOOKMARK_CURSOR_ID = -3L
        const val PAGE_SIZE = 20
    }
}
