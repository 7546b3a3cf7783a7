/*
 * Builds the loader's ImageOptions from the feed's placeholder, corner and size arguments. Corner
 * shapes from transformations and corners are joined in that order and each is converted to a
 * Glide bitmap transformation; shapes that need none are dropped. The size is the first non-null
 * of four aliases, else the default: with size and imageSize null, imageTarget 300x200 and
 * overrideSize 100x100, the result is 300x200. DownloadImageOptions converts corners the same way.
 */
package app.image2

import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import app.ui.corner.CornerSize
import app.ui.corner.CornerSizeConstants
import app.ui.corner.RoundedCorner
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * [ImageOptions] in the form the feed and detail holders write them: a placeholder drawable, the
 * corner shapes of app.ui.corner and the size to request (under one of the names they use; the
 * first one given wins). A call that names placeholderResId always lands here, never on the
 * constructor.
 */
fun ImageOptions(
    @DrawableRes placeholderResId: Int,
    @DrawableRes errorResId: Int = 0,
    transformations: List<CornerSize>? = null,
    corners: List<CornerSize> = emptyList(),
    size: ImageSize? = null,
    imageSize: ImageSize? = null,
    imageTarget: ImageSize? = null,
    overrideSize: ImageSize? = null,
    thumbSize: ImageSize = ImageOptions.DEFAULT_SIZE,
    diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC,
): ImageOptions =
    ImageOptions(
        placeholder = placeholderResId,
        error = errorResId,
        diskCacheStrategy = diskCacheStrategy,
        transformations = (transformations.orEmpty() + corners).mapNotNull { it.toBitmapTransformation() },
        size = size ?: imageSize ?: imageTarget ?: overrideSize ?: ImageOptions.DEFAULT_SIZE,
        thumbSize = thumbSize,
    )

/** The Glide bitmap transformation of a corner shape; none for square corners. */
internal fun CornerSize.toBitmapTransformation(): Transformation<Bitmap>? =
    when {
        // Only a positive radius rounds; a RoundedCorner with radius 0 goes on to the checks
        // below.
        this is RoundedCorner && radius > 0 -> RoundedCorners(radius)
        // These are identity checks: only the shared full and pill instances crop to a circle, and
        // an equal but separate shape does not.
        this === CornerSizeConstants.full || this === CornerSizeConstants.pill -> CircleCrop()
        else -> null
    }

/** Download options from the corner shapes of app.ui.corner (as [ImageOptions] takes them). */
fun DownloadImageOptions(corners: List<CornerSize>, size: ImageSize?): DownloadImageOptions =
    DownloadImageOptions(corners.mapNotNull { it.toBitmapTransformation() }, size)
