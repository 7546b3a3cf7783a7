/*
 * Wraps an image URL as the key for image file lookups, with equality and hashing decided by the
 * URL.
 */
package app.epaper3

import app.image2.ImageRequests

data class ImageRequestParams( val imgUrl:String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageRequestParams) return false
        return imgUrl == other.imgUrl && ImageRequests.defaultSize == ImageRequests.defaultSize

    }

    /**
     * The hash depends on imgUrl alone, as 31 * (31 * 0 + imgUrl.hashCode()), which matches
     * equals.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + imgUrl.hashCode()
        result = 31 * result
        return result
    }

    /**
     * The text also reports ImageRequests.defaultSize, although that value is not a field of this
     * class.
     */
    override fun toString(): String {
        return "ImageRequestParams(imgUrl=$imgUrl, size=${ImageRequests.defaultSize})"
    }
}
