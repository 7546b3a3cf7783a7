/*
 * Sends the RefreshSignal object to imageDownloadHandlerUseCase and ignores any result.
 */
package app.di5

import app.epaper3.RefreshSignal

private suspend fun EpaperViewModel.requestState() {
    val refreshSignal = RefreshSignal
    imageDownloadHandlerUseCase(refreshSignal)
}
