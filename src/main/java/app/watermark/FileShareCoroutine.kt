package app.watermark

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

private suspend fun fileShareCoroutine(
    context: Context,
    filePath: String,
    caption: String?,
    watermarkMetaData: WatermarkMetaData?,
    shouldApplyWatermark: Boolean
): File? {
    // decodeFile returns null for an unreadable or non-image path, which fails this non-null
    // declaration.
    val fileBitmap: Bitmap = BitmapFactory.decodeFile(filePath)
    return ShareConfig.addWatermark(
        context = context, bitmap = fileBitmap, caption = caption, watermarkMetaData = watermarkMetaData,
        shouldApplyWatermark = shouldApplyWatermark
    )
}
