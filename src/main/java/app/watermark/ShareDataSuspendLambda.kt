/*
 * Passes the share data and options straight to the handler's share call.
 */
package app.watermark

import android.content.Context
import app.share.ShareHandler

suspend fun shareData(
    shareManager: ShareHandler,
    shareContext: Context,
    shareData: ShareData,
    shareCoroutineParams: ShareOptions,
) {
    shareManager.share(shareContext, shareData, shareCoroutineParams)
}
