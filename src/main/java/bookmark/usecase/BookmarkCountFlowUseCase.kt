/*
 * Reads the key-value store once when the flow is collected and emits a single Success; it does
 * not watch the store, so a later change is seen only by a new collection.
 */
package bookmark.usecase

import app.core.usecase.FlowUseCase
import app.data2.BookmarkRepository
import app.result.Result
import app.result.Success
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The profile's saved-items count: the stored bookmark count ("bookmark_count") less the count
 * offset it is given, never below 0.
 */
class BookmarkCountFlowUseCase(
    private val bookmarkRepository: BookmarkRepository,
    dispatcher: CoroutineDispatcher,
) : FlowUseCase<Long, Result<Int>>(dispatcher) {

    override fun execute(request: Long): Flow<Result<Int>> = flow {
        // A missing key, or a value that does not parse as a Long, counts as 0.
        val count = bookmarkRepository.localDataSource.dao.getByKey("bookmark_count")?.value?.toLongOrNull() ?: 0L
        // Example: stored 12 with request 5 gives 7; stored 3 with request 5 gives 0.
        emit(Success((count - request).coerceAtLeast(0L).toInt()))
    }
}
