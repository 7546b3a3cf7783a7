/*
 * Loads a bottom sheet by the given string and throws BottomSheetNotFoundException naming that
 * string when none matches, so a caller never receives null.
 */
package app.bottomsheet.usecase

import app.bottomsheet.BottomSheetRepository
import app.result.BottomSheetNotFoundException
import app.core.usecase.SuspendUseCase
import com.valbeto.libraries.bottomsheetdelegate.GenericBottomSheetCard
import kotlinx.coroutines.CoroutineDispatcher

class GetBottomSheetByIdUseCase(
    private val bottomSheetRepository: BottomSheetRepository,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<String, GenericBottomSheetCard>(dispatcher) {

    override suspend fun execute(args: String): GenericBottomSheetCard {
        // The string argument is passed to the repository as a name lookup.
        return bottomSheetRepository.loadByName(args)
            ?: throw BottomSheetNotFoundException("no bottom sheet for id : $args")
    }
}
