/*
 * Builds a file request from the URL and path and returns the request handler's state flow for it.
 * The result is typed as Any, so callers see no flow type.
 */
package app.epaper3

import app.core.usecase.SuspendUseCase
import app.epaper2.EpaperImageLoader
import download.FileRequestOptions
import kotlinx.coroutines.CoroutineDispatcher

class SaveImageUseCase(
    private val epaperImageRepository: EpaperImageLoader,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<NewImageRequestParams, Any>(dispatcher) {

    override suspend fun execute(params: NewImageRequestParams): Any {
        return epaperImageRepository.requestHandler.getStateFlow(FileRequestOptions(params.fileUrl, params.filePath))
    }
}
