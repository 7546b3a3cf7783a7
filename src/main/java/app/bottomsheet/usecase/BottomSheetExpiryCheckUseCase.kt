/*
 * Reports true once the bottom-sheet creation time stored in the local data source is more than 24
 * hours old.
 */
package app.bottomsheet.usecase

import app.bottomsheet.BottomSheetRepository
import app.core.usecase.SuspendUseCase
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher

class BottomSheetExpiryCheckUseCase(
    private val bottomSheetRepository: BottomSheetRepository,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Boolean>(dispatcher) {

    override suspend fun execute(args: Unit): Boolean {
        val creationTime = bottomSheetRepository.localDataSource.getBottomSheetCreationTime()
        // The check is strictly greater than, so a time exactly 24 hours old still returns false.
        return System.currentTimeMillis() - creationTime > EXPIRY_MILLIS
    }

    companion object {
        private val EXPIRY_MILLIS = TimeUnit.HOURS.toMillis(24)
    }
}
