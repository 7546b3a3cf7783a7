/*
 * Records the current time as the offering's shown time, which starts GetMiraRixBottomBar's
 * 48-hour window, but only while the stored value is still unset (0).
 */
package providers

import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.SuspendUseCase
import app.mirarix.MiraRixRepository

class SaveMiraRixShownTime(
    private val miraRixRepository: MiraRixRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Unit>(coroutineDispatcher) {
    override suspend fun execute(parameter: Unit) {
        with(miraRixRepository.localDataSource) {
            // Only the first display time is kept.
            if (sharedPreferences.get().miraRixShownTime == 0L) {
                // As a result, repeat displays never push the 48-hour window later.
                sharedPreferences
                    .get()
                    .miraRixShownTime = System.currentTimeMillis()
            }
        }
    }
}
