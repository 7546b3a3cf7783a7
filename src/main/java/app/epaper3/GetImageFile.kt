/*
 * Looks up the stored image file for a request's URL and either returns it or throws.
 */
package app.epaper3

import app.core.usecase.SuspendUseCase
import app.epaper2.EpaperImageLoader
import app.result.unwrapOrNull
import kotlinx.coroutines.CoroutineDispatcher
import app.result.BottomSheetNotFoundException
import java.io.File

class GetImageFile(
    private val epaperImageRepository: EpaperImageLoader,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<ImageRequestParams, File>(dispatcher) {

    override suspend fun execute(params: ImageRequestParams): File {
        return getImageFile(params)
    }

    private suspend fun getImageFile(params: ImageRequestParams): File {
        // When unwrapOrNull yields null, the use case throws BottomSheetNotFoundException naming
        // the URL, so execute never returns null.
        return epaperImageRepository.getImageFile(params.imgUrl).unwrapOrNull()
            ?: throw BottomSheetNotFoundException("File not exist for url = ${params.imgUrl}")
    }
}
