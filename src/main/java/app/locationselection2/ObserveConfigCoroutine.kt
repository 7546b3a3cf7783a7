/*
 * Refreshes the consent manager and passes a SuccessPoster built with the given value.
 */
package app.locationselection2

suspend fun observeConfigCoroutine(viewModel: LocationSelectionViewModel2, value: Int) {
    viewModel.configProvider.refresh(0, true, SuccessPoster(viewModel, value))
}
