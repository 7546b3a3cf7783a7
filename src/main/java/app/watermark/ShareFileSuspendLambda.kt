package app.watermark

import android.content.Context
import android.net.Uri
import app.common.getString
import app.config.keys.RemoteConfigKeys
import app.share.ArticleFetcher
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File

/**
 * Resolves one image source to a Uri, applying the watermark as configured, then shares it.
 */
suspend fun shareFile(
    shareCoroutineParams: ShareOptions,
    filePath: String?,
    shareContext: Context,
    uri: Uri?,
    shareImageUrl: String?,
    shareManager: ArticleFetcher,
    shareMessage: String,
) {
    // Missing metadata falls back to remote-config title and subtitle, so this path always has
    // watermark text.
    val watermarkMetaData = shareCoroutineParams.getWatermarkMetaData()
        ?: WatermarkMetaData(
            getString(RemoteConfigKeys.shareWatermarkTitle),
            getString(RemoteConfigKeys.shareWatermarkSubtitle)
        )
    // Unset type defaults to "NEWS", which takes the appended-layout branch.
    val type = shareCoroutineParams.getType() ?: "NEWS"
    val width = shareCoroutineParams.getImageSize()
    val shouldAddWatermark: Boolean = shareCoroutineParams.getShouldApplyWatermark()

    // A local file wins only when its path is non-blank and the file exists; otherwise a Uri is
    // tried, then an image URL.
    val shareUri: Uri? = if (filePath.isNullOrBlank() || !File(
                filePath
            ).exists()
    ) {
        if (uri != null) {
            Timber.v("Share: watermark from Uri")
            withContext(
                ShareWatermarks.coroutineConfig.getDefaultDispatcher(),
                UriShareCoroutine(
                    shareContext, uri, type,
                    watermarkMetaData, shouldAddWatermark
                )
            ) as Uri?
        } else {
            if (shareImageUrl != null) {
                Timber.v("Share: watermark from url")
                withContext(
                    ShareWatermarks.coroutineConfig.getDefaultDispatcher(),
                    ShareImageFetchCoroutine(
                        shareContext,
                        shareImageUrl,
                        width,
                        type,
                        watermarkMetaData,
                        shouldAddWatermark
                    )
                ) as Uri?
            } else {
                // With no usable source the share still runs, with a null Uri.
                null
            }
        }
    } else {
        Timber.v("Share: watermark from file")
        withContext(
            ShareWatermarks.coroutineConfig.getDefaultDispatcher(),
            FileShareCoroutine(
                shareContext,
                filePath,
                type,
                watermarkMetaData,
                shouldAddWatermark
            )
        ) as Uri?
    }

    shareManager.shareWithUri(
        shareContext,
        shareUri, shareMessage, shareCoroutineParams
    )
}
