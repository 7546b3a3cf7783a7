/*
 * Fetches the bookmark feed from a remote API for the stored login number and keeps bookmark
 * counts and cursor data in local key-value stores. fetchBookmarkFeed reads the stored string,
 * requires it to be non-null, calls the remote API for category -3 only, and records the
 * response's count offset. saveBookmarkCountAndCursor writes the list size under "bookmark_count"
 * and then hands the cursor to the persistent source. The constructor properties are public
 * because SaveBookmarkFeedContinuation reads the dispatcher, the mapper and the persistent source
 * directly.
 */
package app.bookmark.feed

import app.bookmark.api.BookmarkApiRepository as BookmarkFeedRemoteDataSource
import app.tracker.BookmarkFeedRepository as FeedPersistentDataSource
import app.bookmark.paging.SocialBookmarkFeed
import app.bookmark.paging.StringKeyValueHolder
import com.valbeto.features.bookmark.data.model.BookmarkFeedDTO
import com.valbeto.libraries.appcoredatabase.cursortracker.CursorInfoEntity
import com.valbeto.libraries.appcoredatabase.samplefeature.utils.StringKeyValuePair
import com.valbeto.libraries.core.login.LoginLocalDataSource
import kotlinx.coroutines.CoroutineDispatcher

class BookmarkFeedRepository(
    val feedPersistentDataSource: FeedPersistentDataSource,
    val bookmarkFeedRemoteDataSource: BookmarkFeedRemoteDataSource,
    val loginLocalDataSource: LoginLocalDataSource,
    val modelMapperUtils: BookmarkFeedEntityMapper,
    val bookmarkCountLocalDataSource: StringKeyValueHolder,
    val ioCoroutineDispatcher: CoroutineDispatcher
) {
    suspend fun saveBookmarkCountAndCursor(
        list: List<SocialBookmarkFeed>,
        cursorInfo: CursorInfoEntity,
        bookmarkCountOffset: Long
    ): Any? {
        // The count is this list's size alone, not a running total; upsert replaces whatever
        // "bookmark_count" held before.
        val countKeyValuePair = StringKeyValuePair(
            "bookmark_count",
            list.size.toString()
        )
        feedPersistentDataSource.transientStringKeyValueDao.upsert(countKeyValuePair)

        // The count is written before the cursor, and the result of saveCursorInfo is returned
        // unchanged.
        return feedPersistentDataSource.saveCursorInfo(
            list,
            cursorInfo,
            bookmarkCountOffset
        )
    }

    suspend fun fetchBookmarkFeed(feedCategoryId: Long): BookmarkFeedDTO {
        val msisdn = loginLocalDataSource.getStoredString()
        // Throws IllegalStateException when nothing is stored, before any network call is made.
        check(msisdn != null) { "msisdn $msisdn can't be null" }
        return when (feedCategoryId) {
            // the only feed category the remote source can serve
            -3L -> {
                val responseBookMark = bookmarkFeedRemoteDataSource.bookmarkFeedApi.fetchBookmarkFeed(
                    "story",
                    msisdn
                )
                val countOffsetKeyValuePair = StringKeyValuePair(
                    "bookmark_count_offset",
                    responseBookMark.countOffset.toString()
                )
                // The offset is stored as a decimal string, so an offset of 20 becomes "20".
                bookmarkCountLocalDataSource.dao.upsert(countOffsetKeyValuePair)
                return responseBookMark
            }

            else -> {
                // Every other id, including 0 and other negative values, ends up here.
                throw IllegalArgumentException("$feedCategoryId fetchData method Not implemented yet for FeedCategoryId: ")
            }
        }
    }
}
