/*
 * Turns each expiry UI item into a file download request and hands the whole list to the image
 * loader's request handler in one launch call.
 */
package app.epaper3

import app.core.usecase.SuspendUseCase
import app.epaper2.EpaperImageLoader
import download.FileRequestOptions
import kotlinx.coroutines.CoroutineDispatcher

class BatchImageDownload(
    private val epaperImageRepository: EpaperImageLoader,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<List<ExpireUiState>, Unit>(dispatcher) {

    override suspend fun execute(params: List<ExpireUiState>) {
        downloadImages(params)
    }

    private suspend fun downloadImages(newsItemList: List<ExpireUiState>) {
        // Requests keep the list order and pair each item's fileUrl with its filePath. An empty
        // input still produces a launch call, with an empty list.
        val requestOptionList:List<FileRequestOptions> = newsItemList.map { imageItem ->
            FileRequestOptions(imageItem.fileUrl, imageItem.filePath)
        }
        epaperImageRepository.requestHandler.launch(requestOptionList)
    }
}
