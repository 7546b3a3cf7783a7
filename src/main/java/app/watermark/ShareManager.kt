package app.watermark

import android.content.Context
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
    }

    private val shareHandler = ShareHandler(6)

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
}
