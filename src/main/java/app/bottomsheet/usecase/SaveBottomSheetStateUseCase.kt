/*
 * Saves a bottom-sheet state by wrapping the given string in one BottomSheetStateEntity and
 * storing it as a one-element list in the local data source.
 */
package app.bottomsheet.usecase

import app.bottomsheet.BottomSheetRepository
import app.core.usecase.SuspendUseCase
import com.valbeto.libraries.appcoredatabase.bottomsheet.BottomSheetStateEntity
import kotlinx.coroutines.CoroutineDispatcher

class SaveBottomSheetStateUseCase(
    private val bottomSheetRepository: BottomSheetRepository,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<String, Unit>(dispatcher) {

    override suspend fun execute(args: String) {
        bottomSheetRepository.localDataSource.saveState(listOf(BottomSheetStateEntity(args)))
    }
}
