/*
 * Fetches the image at imageUrl through GlideImageCache, then shows the bitmap in the given
 * ImageView.
 */
package app.image

import app.image2.DownloadImageOptions
import app.image2.GlideImageCache
import app.image2.ImageRequests
import app.result.Success
import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageLoadAction(
    private val view: ImageView,
    private val imageUrl: String,
) {
    suspend operator fun invoke() {
        // Requests always use ImageRequests.defaultSize, not the view's measured size.
        val requestOptions =
            DownloadImageOptions(size = ImageRequests.defaultSize)
        // The cache instance comes from the view's own context.
        val result = GlideImageCache.getInstance(view.context)
            .downloadImage(
                url = imageUrl,
                options = requestOptions,
            )

        // Any non-Success result is dropped, leaving the view's current image unchanged.
        if (result is Success) {
            // The downloaded image is applied to the view on the main thread.
            withContext(Dispatchers.Main) {
                view.setImageBitmap(result.value)
            }
        }
    }
}
