/*
 * Downloads or loads one epaper page image and reports progress through the view model's
 * downloadStateMutable events. It builds a local file path, asks getEpaperImageUseCase whether an
 * image exists there, and branches on that. If nothing is found, it fetches from the URL first and
 * hands the fetched file's path to downloadImage. If an image is found, it hands the existing path
 * to downloadImage directly.
 */
package app.di5

import app.base.Event
import app.epaper3.ImageRequestParams
import app.extensions.unwrapOrNull
import app.listener.AdapterEventListener
import logging.LoggerHolder
import app.result.Failure
import app.result.Loading
import app.result.Success

private suspend fun downloadEpaper(
    viewModel: EpaperViewModel,
    localeId: Int,
    date: String,
    edition: String,
    pageNo: Int,
    url: String,
    filePath: String,
    imageBase64EncodedString: AdapterEventListener
) {
    // Loading is posted first, and each branch below replaces it with a Success or a Failure
    // event.
    viewModel.downloadStateMutable.value = Event(Loading)

    val imageFile = viewModel.filePathProvider.buildFilePath(localeId, pageNo, date, edition, url)

    val loggerBridge = LoggerHolder.bridge

    // A null unwrapped result sends control to the network branch, and a non-null one sends it to
    // the local-file branch.
    if (viewModel.getEpaperImageUseCase(imageFile).unwrapOrNull() == null) {
        if (LoggerHolder.loggers.isNotEmpty()) {
            loggerBridge.log(2, null, "EPAPER: download from url")
        }
        // When the fetch result is non-null, its absolutePath replaces imageFile as the source
        // that downloadImage receives.
        viewModel.imageDownloadUseCase(ImageRequestParams(url))
            .unwrapOrNull()
            ?.run {
                val isDownloaded = viewModel.downloadImage(
                    filePath, pageNo, date, localeId, edition, this.absolutePath, imageBase64EncodedString
                )
                if (isDownloaded) {
                    viewModel.downloadStateMutable.value = Event(Success(imageBase64EncodedString))
                } else {
                    viewModel.downloadStateMutable.value =
                        Event(Failure(Exception("Error in download epaper from file in downloadusecase")))
                }
            } ?: run {
                // This Failure is reached only when the network fetch gives no result, and its
                // exception carries no message.
                viewModel.downloadStateMutable.value = Event(Failure(Exception()))
            }
    } else {
        if (LoggerHolder.loggers.isNotEmpty()) {
            loggerBridge.log(2, null, "EPAPER: download from file")
        }
        val isDownloaded = viewModel.downloadImage(
            filePath, pageNo, date, localeId, edition, imageFile, imageBase64EncodedString
        )
        if (isDownloaded)
            viewModel.downloadStateMutable.value = Event(Success(imageBase64EncodedString))
        else
            viewModel.downloadStateMutable.value =
                Event(Failure(Exception("Error in download epaper from file in imageusecase")))
    }
}
