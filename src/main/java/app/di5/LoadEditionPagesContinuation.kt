/*
 * Builds prefetch requests for the pages following a given index and passes them to the image
 * request controller.
 */
package app.di5

import app.epaper3.ImageRequest

private suspend fun EpaperViewModel.loadEditionPages(
    pageIndex: Int,
    localeId: Int,
    date: String,
    pageNo: Int
) {
    // If no pages are loaded, the function returns without any prefetch.
    val pages = pagesLiveData.value ?: return
    // Prefetch at most three pages starting at pageIndex.
    val endIndex = (pageIndex + 3).coerceAtMost(pages.size)

    val prefetchRequests = pages
        .subList(pageIndex, endIndex)
        .map { edition ->
            val url = edition.imgHigh
            // pageNo is the same for every request, while edition.page and the URL vary per page.
            val filePath = filePathProvider.buildFilePath(
                localeId,
                pageNo,
                date,
                edition.page,
                url
            )
            ImageRequest(url, filePath)
        }

    epaperImageRequestControllerUseCase(prefetchRequests)
}
