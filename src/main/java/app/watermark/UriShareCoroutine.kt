package app.watermark

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

internal suspend fun uriShareCoroutine(
    context: Context,
    uri: Uri,
    caption: String?,
    watermarkMetaData: WatermarkMetaData?,
    shouldApplyWatermark: Boolean
): Uri? {
    // A null stream or undecodable content yields a null bitmap, in which case no Uri is produced;
    // the stream is not closed here.
    val uriBitmap: Bitmap = BitmapFactory.decodeStream(context.contentResolver.openInputStream(uri)) ?: return null
    return ShareWatermarks.addWatermark(
        context = context, croppedBitmap = uriBitmap,
        type = caption ?: "NEWS", watermarkMetaData = watermarkMetaData, shouldAddWatermark = shouldApplyWatermark
    )
}
