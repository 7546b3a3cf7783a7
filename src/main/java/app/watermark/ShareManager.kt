package app.watermark

import android.content.Context
import android.graphics.Bitmap
import app.share.ShareHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ShareManager() {
    companion object {
        /**
         * Single shared instance so all shares go through one ShareHandler.
         */
        internal val instance: ShareManager = ShareManager()

        /** Shares through the single instance. */
        fun share(
            context: Context,
            shareData: ShareData,
            options: ShareOptions?,
        ) = instance.share(context, shareData, options)
    }

    private val shareHandler = ShareHandler()

    fun share(
        context: Context,
        shareData: ShareData,
        options: ShareOptions?,
    ) {
        // Each call starts a new unscoped coroutine on the Default dispatcher, so the share
        // outlives the caller and is never cancelled.
        CoroutineScope(Dispatchers.Default).launch {
            shareDataSuspend(shareHandler, context, shareData, options)
        }
    }

    /** Shares the bitmap, watermarked as the options say, with the message. */
    fun shareBitmap(
        context: Context,
        shareMessage: String,
        bitmap: Bitmap?,
        shareOptions: ShareOptions,
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            app.watermark.shareBitmap(shareOptions, bitmap, shareHandler, context, shareMessage)
        }
    }

    /** Shares the text of the data only; no image is processed. */
    fun shareContentText(
        appCtx: Context,
        shareData: ShareData,
        shareOptions: ShareOptions,
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            app.watermark.shareData(shareHandler, appCtx, shareData, shareOptions)
        }
    }
}

/**
 * Without options the text (and Uri) is shared as it is; with options the file, Uri or image URL
 * of the data is watermarked as they say and shared with the text.
 */
internal suspend fun shareDataSuspend(
    shareHandler: ShareHandler,
    context: Context,
    shareData: ShareData,
    options: ShareOptions?,
) {
    if (options == null) {
        shareHandler.shareWithUri(context, shareData.uri, shareData.text, null)
    } else {
        shareFile(options, shareData.filePath, context, shareData.uri, shareData.imageUrl, shareHandler, shareData.text)
    }
}
