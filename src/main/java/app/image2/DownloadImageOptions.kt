/*
 * Bitmap transformations and an optional target size for a one-off download.
 */
package app.image2

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation

data class DownloadImageOptions(
    val transformations: List<Transformation<Bitmap>>,
    val size: ImageSize?
) {
    constructor(size: ImageSize?) : this(emptyList(), size)
}
