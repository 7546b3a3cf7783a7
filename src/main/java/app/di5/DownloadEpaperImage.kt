/*
 * Works out where one e-paper page image should be stored, starts its download through the view
 * model's download use case, and hands the resulting progress flow to an EpaperFlowCollector that
 * reports it. When the use case gives back no flow, it puts the view model's image state into
 * retry mode instead, with loading and completion off and zero percent and speed.
 */
package app.di5

import android.util.Log
import app.result.unwrapOrNull
import app.epaper.flow.EpaperFlowCollector
import app.epaper.usecase.ImageDownloadRequest
import timber.log.Timber
import java.io.File

suspend fun downloadEpaperImage(
    viewModel: EpaperViewModel2,
    editionId: Int,
    date: String,
    title: String,
    type: Int,
    imageUrl: String
) {
    val localFilePath = viewModel.filePathProvider.providePathForDownloadingFile(
        editionId, type, date, title, imageUrl
    )
    val file = File(localFilePath)
    // Checking treeCount first skips building the log string when no Timber tree is planted.
    if (Timber.treeCount > 0) {
        Timber.log(
            Log.DEBUG,
            null as Throwable?,
            "EPAPER N : downloadEpaperImage: file exist or not : ${file.exists()}, fileLength: ${file.length()}, filePath: ${file.absolutePath}"
        )
    }
    val result = viewModel.downloadImageUseCase(ImageDownloadRequest(imageUrl, localFilePath))
    val progress = result.unwrapOrNull()
    // A null from unwrapOrNull covers every non-success result of the use case, so each one ends
    // in the same retry state.
    if (progress == null) {
        if (Timber.treeCount > 0) {
            Timber.log(
                Log.DEBUG,
                null as Throwable?,
                "EPAPER N : Retry Usecase null data: imgUrl- $imageUrl, filePath- $localFilePath"
            )
        }
        viewModel.imageUiState.value = EpaperImageUiState(
            retry = true,
            loading = false,
            completed = false,
            downloadPer = 0,
            downloadSpeed = 0L
        )
    } else {
        progress.collect(EpaperFlowCollector(viewModel, imageUrl, 4, localFilePath))
    }
}
