package app.watermark

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

internal suspend fun fileShareCoroutine(
    context: Context,
    filePath: String,
    caption: String?,
    watermarkMetaData: WatermarkMetaData?,
    shouldApplyWatermark: Boolean
): Uri? {
    // decodeFile returns null for an unreadable or non-image path, in which case no Uri is
    // produced.
    val fileBitmap: Bitmap = BitmapFactory.decodeFile(filePath) ?: return null
    return ShareWatermarks.addWatermark(
        context = context, croppedBitmap = fileBitmap, type = caption ?: "NEWS", watermarkMetaData = watermarkMetaData,
        shouldAddWatermark = shouldApplyWatermark
    )
}
