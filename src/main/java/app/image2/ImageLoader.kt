/*
 * Image loading abstraction: views load or cancel by URL with options, and fetchFile downloads to
 * a file.
 */
package app.image2

import android.widget.ImageView
import app.result.Result
import java.io.File

interface ImageLoader {
    fun cancel(imageView: ImageView)

    /**
     * url may be null; onResourceReady, when given, receives the load outcome.
     */
    fun load(
        imageView: ImageView,
        url: String?,
        imageOptions: ImageOptions?,
        redirectUrl: String?,
        onResourceReady: ((Result<Unit>) -> Unit)?
    )

    /**
     * The downloaded file of url, or the failure of the download.
     */
    suspend fun fetchFile(url: String): Result<File>
}
