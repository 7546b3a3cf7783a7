/*
 * Reads the stored bookmark_count string, adds one when request is true or subtracts one when it
 * is false, and writes the result back through the key-value DAO's upsert.
 */
package app.cache

import app.core.usecase.SuspendUseCase
import app.data2.BookmarkRepository
import com.valbeto.libraries.appcoredatabase.samplefeature.utils.StringKeyValuePair
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Keeps the stored count of the user's bookmarks ("bookmark_count") in step after a bookmark call
 * succeeded: one up for a new bookmark, one down for a removed one.
 */
class BookmarkCountUseCase(
    private val bookmarkRepository: BookmarkRepository,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Boolean, Unit>(dispatcher) {

    override suspend fun execute(request: Boolean) {
        val dao = bookmarkRepository.localDataSource.dao
        // A missing row or a non-numeric value counts as 0, so a first removal stores "-1". For
        // example, a stored "4" with request false writes "3".
        val count = dao.getByKey(KEY)?.value?.toIntOrNull() ?: 0
        dao.upsert(StringKeyValuePair(KEY, (if (request) count + 1 else count - 1).toString()))
    }

    private companion object {
        const val KEY = "bookmark_count"
    }
}
