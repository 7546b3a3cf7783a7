/*
 * Reads the stored bookmark count offset once per call and returns it as a Long.
 */
package bookmark.usecase

import app.core.usecase.SuspendUseCase
import app.data2.BookmarkRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The bookmark count offset the bookmark feed's server answer carried ("bookmark_count_offset",
 * stored by BookmarkFeedRepository.fetchBookmarkFeed); fails while none is stored, so the profile
 * then shows no count.
 */
class BookmarkCountUseCase(
    private val bookmarkRepository: BookmarkRepository,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Long>(dispatcher) {

    /**
     * requireNotNull throws IllegalArgumentException when the key is missing or its value does not
     * parse as a Long, so the caller gets a failure, not a default.
     */
    override suspend fun execute(request: Unit): Long =
        requireNotNull(bookmarkRepository.localDataSource.dao.getByKey("bookmark_count_offset")?.value?.toLongOrNull())
}
