/*
 * Clears the stored offering by setting miraRixData to null in the local shared preferences. The
 * session count and the shown time are left unchanged.
 */
package providers

import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.SuspendUseCase
import app.mirarix.MiraRixRepository

class ExpireMiraRix(
    private val miraRixRepository: MiraRixRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Unit>(coroutineDispatcher) {
    override suspend fun execute(parameter: Unit) {
        with(miraRixRepository.localDataSource) {
            sharedPreferences.get().miraRixData = null
        }
    }
}
