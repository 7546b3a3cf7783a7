/*
 * Collects epaperUsecase results for categoryUrl into a Notifier built from this view model.
 */
package epaper.ui

suspend fun EpaperViewModel.fetchCategory(categoryUrl: String) =
    epaperUsecase(categoryUrl).collect(Notifier(this))
