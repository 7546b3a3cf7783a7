/*
 * Optionally draws a watermark onto the bitmap, then saves the result to the cache through
 * ShareWatermarks and returns its Uri.
 */
package app.watermark

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

internal suspend fun watermarkApplyCoroutine(
    shouldApplyWatermark: Boolean,
    context: Context,
    bitmap: Bitmap,
    caption: String?,
    watermarkMetaData: WatermarkMetaData?
): Uri? {
    var finalBitmap = bitmap
    // When this is false, the input bitmap is saved unchanged and the caption and metadata go
    // unused.
    if (shouldApplyWatermark) {
        finalBitmap = ShareWatermarks.buildWatermark(
            context = context,
            bitmap = finalBitmap,
            type = caption ?: "NEWS",
            watermarkMetaData = watermarkMetaData
        )
    }
    return ShareWatermarks
        .saveBitmapToCache(generatedBitmap = finalBitmap, context = context)
}
