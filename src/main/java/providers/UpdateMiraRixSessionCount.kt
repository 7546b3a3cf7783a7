/*
 * Adds one to the stored session count on each call while it is at most 3. Once the count is past
 * 3, each call clears the stored offering instead.
 */
package providers

import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.SuspendUseCase
import app.mirarix.MiraRixRepository

class UpdateMiraRixSessionCount(
    private val miraRixRepository: MiraRixRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Unit>(coroutineDispatcher) {
    override suspend fun execute(parameter: Unit) {
        // The count is read once, before the branch. For example, a count of 3 becomes 4; the next
        // call sees 4 and clears miraRixData, and the count then stays at 4.
        val miraRixSessionCount =
            miraRixRepository.localDataSource.sharedPreferences.get().miraRixSessionCount
        with(miraRixRepository.localDataSource) {
            // Past the session limit the stored offering expires.
            if (miraRixSessionCount <= 3) {
                sharedPreferences.get().miraRixSessionCount =
                    miraRixSessionCount + 1
            } else {
                sharedPreferences.get().miraRixData = null
            }
        }
    }
}
