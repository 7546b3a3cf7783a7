/*
 * Picks a bottom sheet for the current moment by trying the onboarding-time lookup first and the
 * timestamp lookup second. It throws BottomSheetNotFoundException when both lookups return null.
 */
package app.bottomsheet.usecase

import app.bottomsheet.BottomSheetRepository
import app.result.BottomSheetNotFoundException
import app.core.usecase.SuspendUseCase
import com.valbeto.libraries.bottomsheetdelegate.GenericBottomSheetCard
import kotlinx.coroutines.CoroutineDispatcher

class DelayedBottomSheetUseCase(
    private val bottomSheetRepository: BottomSheetRepository,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, GenericBottomSheetCard>(dispatcher) {

    override suspend fun execute(args: Unit): GenericBottomSheetCard {
        // One timestamp is taken and used for both lookups, so they judge the same instant.
        val timestamp = System.currentTimeMillis()
        return bottomSheetRepository.loadByOnboardingTime(timestamp)
            ?: bottomSheetRepository.loadByTimestamp(timestamp)
                ?: throw BottomSheetNotFoundException("no bottom sheet to show", 0)
    }
}
