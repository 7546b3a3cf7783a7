/*
 * Passes the input string to the view model's saveOnboardingVideoUseCase.
 */
package app.locationselection2

suspend fun saveSelectionCoroutine(viewModel: LocationSelectionViewModel2, input: String) {
    viewModel.saveOnboardingVideoUseCase.invoke(input)
}
