/*
 * Passes the request FtueState unchanged to FtueManager.setCategoryTabFtueState and returns its
 * Unit; the dispatcher is handed only to the SuspendUseCase base.
 */
package usecase

import app.core.usecase.SuspendUseCase
import ftue.FtueManager
import ftue.FtueState
import kotlinx.coroutines.CoroutineDispatcher

/** Stores the state of the category preference tip on the feed's tabs. */
class CategoryPrefTabFtueUseCase(
    private val ftueManager: FtueManager,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<FtueState, Unit>(coroutineDispatcher) {
    override suspend fun execute(request: FtueState) = ftueManager.setCategoryTabFtueState(request)
}
