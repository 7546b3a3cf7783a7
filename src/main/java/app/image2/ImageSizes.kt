package app.image2

import imageconfig.ImageSizeValueProvider

object ImageSizes {
    /**
     * Sorted descending, so find picks the largest size not above the configured value, e.g. 1000
     * gives 730. Below 128 it falls back to 128.
     */
    private val sizes = listOf(1280, 1080, 730, 512, 256, 128).sortedWith(reverseOrder())
    fun selectImageSize(): Int{
        val sizeFromFc = provider!!.get()
        val size = sizes.find { it <= sizeFromFc } ?: 128
        return size
    }

    /**
     * Must be set before selectImageSize is called, or the read throws.
     */
    var provider: ImageSizeValueProvider? = null
}
