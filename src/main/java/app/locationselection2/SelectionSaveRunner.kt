/*
 * Passes selectionId to saveOnboardingVideoUseCase and ignores whatever that use case returns.
 */
package app.locationselection2

internal class SelectionSaveRunner(
    val viewModel: CitySelectionViewModel,
    val selectionId: String,
) {

    suspend fun run() {
        viewModel.saveOnboardingVideoUseCase(selectionId)
    }
}
