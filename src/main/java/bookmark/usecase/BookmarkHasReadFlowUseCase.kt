/*
 * Reads the has-read flag from the bookmark key-value store once per collection and emits it as a
 * single Success, without watching for later changes.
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
 * Whether the user has seen the bookmark list since the last bookmark was added (the flag
 * SetBookmarkHasReadUseCase stores as "bookmark_has_read"); true while none is stored.
 */
class BookmarkHasReadFlowUseCase(
    private val bookmarkRepository: BookmarkRepository,
    dispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, Result<Boolean>>(dispatcher) {

    override fun execute(request: Unit): Flow<Result<Boolean>> = flow {
        val stored = bookmarkRepository.localDataSource.dao.getByKey("bookmark_has_read")?.value
        // toBoolean gives true only for "true" in any letter case, so any other stored text reads
        // as false; only a missing row defaults to true.
        emit(Success(stored?.toBoolean() ?: true))
    }
}
