/*
 * Downloads the image from the Glide-backed cache at the requested size. On success it hands the
 * bitmap to ShareWatermarks.addWatermark, which returns the Uri to share.
 */
package app.watermark

import android.content.Context
import app.image2.DownloadImageOptions
import app.image2.GlideImageCache
import app.image2.ImageSize
import app.result.Success
import android.net.Uri
import timber.log.Timber

internal suspend fun shareImageFetchCoroutine(
    context: Context,
    imageUrl: String,
    imageSize: ImageSize,
    caption: String?,
    watermarkMetaData: WatermarkMetaData?,
    shouldApplyWatermark: Boolean
): Uri? {
    val defImageLoader = GlideImageCache.getInstance(context)
    val defaultImageLoaderResult =
        defImageLoader.downloadImage(
            url = imageUrl,
            options = DownloadImageOptions(size = imageSize)
        )
    // Any result other than Success is logged under the ShareConfig tag and returns null, so the
    // caller gets no Uri. A null caption is passed on as the "NEWS" type.
    return if (defaultImageLoaderResult is Success) {
        ShareWatermarks.addWatermark(
            context = context, croppedBitmap = defaultImageLoaderResult.value, type = caption ?: "NEWS",
            watermarkMetaData = watermarkMetaData, shouldAddWatermark = shouldApplyWatermark
        )
    } else {
        Timber.tag("ShareConfig").e("Default Image Loader result Failure")
        null
    }
}
