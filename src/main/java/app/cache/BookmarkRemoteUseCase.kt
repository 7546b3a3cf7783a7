/*
 * Sends one remote bookmark request through the repository. Depending on kind, it either saves a
 * bookmark or fetches a story's status, and it turns a Failure result into a thrown exception.
 */
package app.cache

import app.core.usecase.SuspendUseCase
import app.cache.BookmarkRemoteRepository as ImageStoryRepository
import app.result.Failure
import app.result.Result
import com.valbeto.libraries.bookmarkdatastore.data.model.BookmarkRequestDTO
import kotlinx.coroutines.CoroutineDispatcher

class BookmarkRemoteUseCase(
    val owner: ImageStoryRepository,
    dispatcher: CoroutineDispatcher,
    val kind: Int,
) : SuspendUseCase<Any, Unit>(dispatcher) {

    override suspend fun execute(params: Any) {
        // Kind 0 needs a BookmarkRequestDTO and any other kind needs a Long. An argument of the
        // wrong type fails the cast with ClassCastException.
        when(kind) {
            0 -> saveBookmark(params as BookmarkRequestDTO)
            else -> fetchStatus(params as Long)
        }
    }

    private suspend fun fetchStatus(storyId: Long) {
        when (val response = owner.remote(storyId)) {
            is Failure -> throw response.exception
            // only failures are reported to the caller
            else -> {
            }
        }
    }

    private suspend fun saveBookmark(data: BookmarkRequestDTO) {
        when (val result = owner.remote(data)) {
            is Failure -> throw result.exception
            // only failures are reported to the caller
            else -> {
            }
        }
    }
}
