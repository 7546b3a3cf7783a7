/*
 * Per-request display settings for GlideImageLoader.buildRequestOptions, which maps them onto
 * Glide's RequestOptions, while GlideImageCache reads size and thumbSize to build resized CDN
 * URLs; only size must be given.
 */
package app.image2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.Transformation

data class ImageOptions(
    @DrawableRes val placeholder: Int = 0,
    @DrawableRes val error: Int = 0,
    val sizeMultiplier: Float = 1f,
    val diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC,
    val priority: Priority = Priority.NORMAL,
    val transformations: List<Transformation<Bitmap>> = emptyList(),
    val size: ImageSize,
    val thumbSize: ImageSize = DEFAULT_SIZE,
    val imageTarget: ScaleType = ScaleType.DEFAULT,
    val fallbackDrawable: Drawable? = null,
    val skipMemoryCache: Boolean = false,
    val placeholderDrawable: Drawable? = null,
    val crossFadeTransition: Boolean = true,
) {
    companion object {
        //if thumbSize is not provided then default width is used
        val DEFAULT_SIZE = ImageSize(128)
    }
}
