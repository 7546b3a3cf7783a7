/*
 * Turns an image source into a watermarked Uri and hands it, with the message, to the share
 * handler. The source is picked in a fixed order: an existing file path, then a Uri, then an image
 * URL. Each branch runs its helper on the shared default dispatcher. When none of the three is
 * present, the handler receives a null Uri.
 */
package app.watermark

import android.content.Context
import android.net.Uri
import app.common.getString
import app.config.keys.RemoteConfigKeys
import app.share.ShareHandler
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File

suspend fun shareFile(
    shareCoroutineParams: ShareOptions,
    filePath: String?,
    shareContext: Context,
    uri: Uri?,
    shareImageUrl: String?,
    shareManager: ShareHandler,
    shareMessage: String,
) {
    // Options without metadata fall back to a title and subtitle read from remote config, so every
    // branch gets non-null metadata.
    val watermarkMetaData = shareCoroutineParams.watermarkMetaData
        ?: WatermarkMetaData(
            getString(RemoteConfigKeys.shareWatermarkTitle),
            getString(RemoteConfigKeys.shareWatermarkSubtitle)
        )
    val type = shareCoroutineParams.type ?: "NEWS"
    // The image size is used only by the URL branch.
    val width = shareCoroutineParams.imageSize
    val shouldAddWatermark: Boolean = shareCoroutineParams.shouldApplyWatermark

    // A blank path and a path whose file does not exist both count as no file, so the Uri or the
    // URL is tried instead.
    val shareUri: Uri? = if (filePath.isNullOrBlank() || !File(
                filePath
            ).exists()
    ) {
        if (uri != null) {
            Timber.v("Share: watermark from Uri")
            withContext(ShareWatermarks.coroutineConfig.defaultDispatcher) {
                uriShareCoroutine(
                    shareContext, uri, type,
                    watermarkMetaData, shouldAddWatermark
                )
            }
        } else {
            if (shareImageUrl != null) {
                Timber.v("Share: watermark from url")
                withContext(ShareWatermarks.coroutineConfig.defaultDispatcher) {
                    shareImageFetchCoroutine(
                        shareContext,
                        shareImageUrl,
                        width,
                        type,
                        watermarkMetaData,
                        shouldAddWatermark
                    )
                }
            } else {
                null
            }
        }
    } else {
        Timber.v("Share: watermark from file")
        withContext(ShareWatermarks.coroutineConfig.defaultDispatcher) {
            fileShareCoroutine(
                shareContext,
                filePath,
                type,
                watermarkMetaData,
                shouldAddWatermark
            )
        }
    }

    shareManager.shareWithUri(
        shareContext,
        shareUri, shareMessage, shareCoroutineParams
    )
}
