package app.watermark

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.share.ArticleFetcher

/**
 * Null bitmap skips watermarking and shares with a null Uri.
 */
suspend fun shareBitmap(
    shareCoroutineParams: ShareOptions,
    articleBitmap: Bitmap?,
    shareManager: ArticleFetcher,
    shareContext: Context,
    shareMessage: String,
) {
    val articleType = shareCoroutineParams.getType() ?: "NEWS"
    val generatedBitmapUri: Uri? = articleBitmap?.let {
        // Metadata here is passed as given, with no remote-config fallback, so it may be null.
        ShareWatermarks.addWatermark(
        shareContext,
        articleBitmap,
        articleType,
            shareCoroutineParams.getWatermarkMetaData(),
        shareCoroutineParams.getShouldApplyWatermark()
        )
    }
    shareManager.shareWithUri(
    shareContext,
        generatedBitmapUri,
    shareMessage,
        shareCoroutineParams
    )
}
