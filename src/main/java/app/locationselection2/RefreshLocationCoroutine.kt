/*
 * Runs the view model's refreshLocationUseCase once with Unit and ignores its result.
 */
package app.locationselection2

private suspend fun RefreshLocationCoroutine(repository: LocationSelectionViewModel) {
    repository.refreshLocationUseCase(Unit)
}
