/*
 * Sets the stored session count back to 1. Against GetMiraRixBottomBar's check of count <= 3,
 * counts 1 to 3 show the bar again.
 */
package providers

import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.SuspendUseCase
import app.mirarix.MiraRixRepository

class ResetMiraRixSessionCount(
    private val miraRixRepository: MiraRixRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Unit>(coroutineDispatcher) {
    override suspend fun execute(parameter: Unit) {
        miraRixRepository.localDataSource.sharedPreferences.get().miraRixSessionCount = 1
    }
}
