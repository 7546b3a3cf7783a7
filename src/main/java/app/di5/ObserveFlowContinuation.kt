/*
 * Collects the screen-rotate FTUE flow and passes each result to handleResult.
 */
package app.di5

private suspend fun EpaperViewModel.observeFlow() {
    getEpaperScreenRotateFtueUseCase(Unit).collect { handleResult(it) }
}
