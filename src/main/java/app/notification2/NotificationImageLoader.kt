/*
 * Downloads the notification image through GlideImageCache with a rounded-corner transform. On
 * success, it lets NotificationHelper2 apply the layout style and post the notification. On
 * failure, it asks the helper to load the image again only when retryOnFailure is set, passing
 * false as the final argument of that call. If no retry is allowed, nothing is posted from here.
 */
package app.notification2

import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import app.image2.DownloadImageOptions
import app.image2.GlideImageCache
import app.image2.ImageRequests
import app.ui.corner.CornerSize as ImageTransform
import app.result.Failure
import app.result.Result
import app.result.Success
import app.ui.corner.RoundedCorner
import com.valbeto.notification.R
import com.valbeto.notification.model.NotificationInfo
import logging.LogCategory
import logging.Logger
import java.util.Collections
import app.util.DimensionUtils

/*
Responsibility:
    Download notification image -> notify on success, retry once on failure if allowed
 */
class NotificationImageLoader(
    private val appContext: Context,
    private val channelId: String,
    private val notifier: NotificationHelper2,
    private val notificationInfo: NotificationInfo,
    private val notificationId: Int,
    private val builder: NotificationCompat.Builder,
    private val retryCount: Int,
    private val retryOnFailure: Boolean
) {

    suspend fun run() {
        val glideImageCache = GlideImageCache.getInstance(appContext)
        // The corner radius is the standard_corners dimension in pixels, converted by
        // DimensionUtils.toDp. singletonList yields a fixed one-element list.
        val roundedCorners: MutableList<ImageTransform> = Collections.singletonList<ImageTransform>(
            RoundedCorner(
                DimensionUtils.toDp(
                    appContext.resources.getDimension(R.dimen.standard_corners)
                )
            )
        )

        // The request is keyed by channelId and uses ImageRequests.defaultSize. The result is
        // either Success carrying the bitmap or Failure.
        when (val result: Result<Bitmap> = glideImageCache.downloadImage(channelId, DownloadImageOptions(roundedCorners, ImageRequests.defaultSize))) {
            is Success -> {
                // The bitmap, the notification type, the id and the prepared builder all go to the
                // helper, which applies the layout style and posts.
                notifier.applyLayoutStyle(appContext, (result as Success<Bitmap>).value, notificationInfo.notificationType, notificationId, builder, notificationInfo)
            }
            is Failure -> {
                // With retryOnFailure false, a failed download is only dropped: no log and no
                // notification.
                if (retryOnFailure) {
                    Logger.debug(LogCategory.NOTIFICATION, "Image download failed, retry again id: $notificationId, " + " " + notificationInfo.imageUrl)
                    // retryCount and the same builder and id are forwarded unchanged. The last
                    // argument is false.
                    notifier.loadImageAndNotify(notificationInfo, appContext, notificationId, builder, retryCount, false)
                }
            }
            else -> Unit
        }
    }
}
