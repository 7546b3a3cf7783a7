/*
 * Wraps the two BookmarkApi calls so that each returns Success when it completes, or Failure
 * carrying the thrown exception.
 */
package app.cache

import app.bookmark.api2.BookmarkApi
import app.result.Failure
import app.result.Result
import app.result.Success
import com.valbeto.libraries.bookmarkdatastore.data.model.BookmarkRequestDTO
import kotlinx.coroutines.CancellationException

/**
 * The bookmark calls of the news API (BookmarkRemoteUseCase's remote side): a story is bookmarked with
 * its request body and unbookmarked by id; a failed call comes back as Failure.
 */
class BookmarkRemoteRepository(private val bookmarkApi: BookmarkApi) {

    /** Removes the bookmark of the story. */
    suspend fun remote(storyId: Long): Result<Unit> = call { bookmarkApi.removeBookmark(storyId) }

    /** Bookmarks the story the request names. */
    suspend fun remote(request: BookmarkRequestDTO): Result<Unit> = call { bookmarkApi.addBookmark(request) }

    private suspend fun call(block: suspend () -> Unit): Result<Unit> = try {
        block()
        Success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Failure(e)
    }
}
