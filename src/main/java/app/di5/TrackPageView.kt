/*
 * Passes the current pageIndex to epaperImageDownloadHandlerUseCase and ignores its result.
 */
package app.di5

import app.epaper3.PageIndexParams

suspend fun EpaperViewModel2.trackPageView() {
    val pageindexparams = PageIndexParams(pageIndex)
    epaperImageDownloadHandlerUseCase(pageindexparams)
}
