package app.watermark

import android.content.Context
import app.share.ArticleFetcher

/**
 * Text-only share; no image processing happens on this path.
 */
suspend fun shareData(
    shareManager: ArticleFetcher,
    shareContext: Context,
    shareData: ShareData,
    shareCoroutineParams: ShareOptions,
) {
    shareManager.share(shareContext, shareData, shareCoroutineParams)
}
