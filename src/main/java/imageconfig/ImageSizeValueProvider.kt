/*
 * Resolves the flag again on every get() with no caching; a null or non-numeric value makes the
 * Number cast throw.
 */
package imageconfig

import app.features2.FeatureResolver
import app.remoteconfig.ImageSizeLargeKey

/**
 * The largest image width the remote config allows (imageOptions_sizeLarge, 1080 by default); the
 * value is a Long there and is read as an Int.
 */
class ImageSizeValueProvider {
    fun get(): Int = (FeatureResolver.resolve(ImageSizeLargeKey.imageSizeLarge) as Number).toInt()
}
