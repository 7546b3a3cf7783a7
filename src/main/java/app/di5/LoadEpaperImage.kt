/*
 * Sets the view model's image for one e-paper page from a path given by getEpaperImageUseCase,
 * else from a file fetched by imageDownloadUseCase; if both give null, the image stays unchanged.
 */
package app.di5

import android.graphics.BitmapFactory
import app.epaper3.ImageRequestParams
import java.io.File

suspend fun EpaperViewModel2.loadEpaperImage(
    editionId: Int,
    issueDate: String,
    editionCode: String,
    pageNumber: Int,
    fileName: String,
) {
    val filePath =
        epaperImageFilePathProvider.buildFilePath(editionId, pageNumber, issueDate, editionCode, fileName)
    val result = getEpaperImageUseCase(filePath).getOrNull()
    if (result != null) {
        mutableImage.value = BitmapFactory.decodeFile(result)
        return
    }
    imageDownloadUseCase(ImageRequestParams(fileName)).getOrNull()?.let { file: File ->
        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
        mutableImage.value = bitmap
    }
}
