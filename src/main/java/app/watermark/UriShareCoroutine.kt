package app.watermark

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File

private suspend fun uriShareCoroutine(
    context: Context,
    uri: Uri,
    caption: String?,
    watermarkMetaData: WatermarkMetaData?,
    shouldApplyWatermark: Boolean
): File? {
    // A null stream or undecodable content yields a null bitmap and fails this non-null
    // declaration; the stream is not closed here.
    val uriBitmap: Bitmap = BitmapFactory.decodeStream(context.contentResolver.openInputStream(uri))
    return ShareConfig.addWatermark(
        context = context, bitmap = uriBitmap,
        caption = caption, watermarkMetaData = watermarkMetaData, shouldApplyWatermark = shouldApplyWatermark
    )
}
