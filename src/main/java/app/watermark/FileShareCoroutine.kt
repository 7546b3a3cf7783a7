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
    // decodeFile returns null for an unreadable or non-image path, which fails this non-null
    // declaration.
    val fileBitmap: Bitmap = BitmapFactory.decodeFile(filePath)
    return ShareWatermarks.addWatermark(
        context = context, croppedBitmap = fileBitmap, type = caption ?: "NEWS", watermarkMetaData = watermarkMetaData,
        shouldAddWatermark = shouldApplyWatermark
    )
}
