/*
 * Invokes markScreenRotateChangeFtueUseCase with Unit and ignores any result.
 */
package app.di5

private suspend fun EpaperViewModel.triggerUpdate() {
    markScreenRotateChangeFtueUseCase(Unit)
}
