/*
 * Suspending use case that writes one story's bookmark flag and click time to the local database
 * only; no network call is made.
 */
package app.session

import app.activities2.ActivitiesCountRepository
import app.cache.BookmarkUpdateParams
import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Writes a story's bookmark state and click time to its activities_counts row.
 * DependencyContainer's bookmarkUpdateUseCase; BookmarkToggleUseCase calls it before the request
 * and again, with the old state, when the request fails.
 */
class BookmarkUpdateUseCase(
    private val activitiesCountRepository: ActivitiesCountRepository,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<BookmarkUpdateParams, Unit>(dispatcher) {

    override suspend fun execute(request: BookmarkUpdateParams) {
        // The arguments follow the DAO's order: value, then click time, then story id.
        activitiesCountRepository.activitiesCountLocalDataSource.activitiesCountsDao
            .updateBookmark(request.value, request.clickTimeMS, request.storyId)
    }
}
