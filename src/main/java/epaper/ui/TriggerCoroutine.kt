/*
 * Calls the view model's ftueUseCase with Unit as its only argument.
 */
package epaper.ui

private suspend fun EpaperViewModel.trigger() {
    ftueUseCase(Unit)
}
