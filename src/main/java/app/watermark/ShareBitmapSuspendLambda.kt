/*
 * Watermarks an optional bitmap and shares it with a message. If the bitmap is present,
 * addWatermark turns it into a Uri using the options' type, which defaults to "NEWS"; otherwise
 * shareWithUri receives a null Uri.
 */
package app.watermark

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.share.ShareHandler

suspend fun shareBitmap(
    shareCoroutineParams: ShareOptions,
    articleBitmap: Bitmap?,
    shareManager: ShareHandler,
    shareContext: Context,
    shareMessage: String,
) {
    val articleType = shareCoroutineParams.type ?: "NEWS"
    val generatedBitmapUri: Uri? = articleBitmap?.let {
        ShareWatermarks.addWatermark(
        shareContext,
        articleBitmap,
        articleType,
            shareCoroutineParams.watermarkMetaData,
        shareCoroutineParams.shouldApplyWatermark
        )
    }
    shareManager.shareWithUri(
    shareContext,
        generatedBitmapUri,
    shareMessage,
        shareCoroutineParams
    )
}
