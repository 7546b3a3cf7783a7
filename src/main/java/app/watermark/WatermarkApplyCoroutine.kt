package app.watermark

import android.content.Context
import android.graphics.Bitmap
import java.io.File

private suspend fun watermarkApplyCoroutine(
    shouldApplyWatermark: Boolean,
    context: Context,
    bitmap: Bitmap,
    caption: String?,
    watermarkMetaData: WatermarkMetaData?
): File? {
    // When shouldApplyWatermark is false the original bitmap is saved unchanged.
    var finalBitmap = bitmap
    if (shouldApplyWatermark) {
        finalBitmap = ShareConfig.buildWatermark(
            context = context,
            bitmap = finalBitmap,
            caption = caption,
            watermarkMetaData = watermarkMetaData
        )
    }
    // The result is written to the cache so it can be shared as a file.
    return ShareConfig
        .saveBitmapToCache(bitmap = finalBitmap, context = context)
}
