/*
 * Writes the has-read flag into the bookmark key-value store under the key that
 * BookmarkHasReadFlowUseCase reads.
 */
package bookmark.usecase

import app.core.usecase.SuspendUseCase
import app.data2.BookmarkRepository
import com.valbeto.libraries.appcoredatabase.samplefeature.utils.StringKeyValuePair
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Stores whether the user has seen the bookmark list since the last bookmark was added: false
 * after a new bookmark, true once the list was opened. The flag sits beside the bookmark count in
 * the key-value store.
 */
class SetBookmarkHasReadUseCase(
    private val bookmarkRepository: BookmarkRepository,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Boolean, Unit>(dispatcher) {

    override suspend fun execute(request: Boolean) {
        // The flag is stored as the text "true" or "false", the form the reading use case parses
        // back with toBoolean.
        bookmarkRepository.localDataSource.dao.upsert(
            StringKeyValuePair("bookmark_has_read", (request ?: false).toString())
        )
    }
}
