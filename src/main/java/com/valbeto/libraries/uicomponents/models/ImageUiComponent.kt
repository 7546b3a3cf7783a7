/*
 * A serializable image component registered as "image" that maps its own fields onto
 * ComponentModel: url serves as title, caption as subtitle, isShareable as isVisible, and
 * smallThumbUrl as the read-write description.
 */
package com.valbeto.libraries.uicomponents.models

import app.uicomponents.models.ComponentModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("image")
class ImageUiComponent (
    val url: String,
    override val size: Size? = null,
    @SerialName("text") val caption: String? = null,
    val isShareable: Boolean = true,
    val uiComponentIntType: Int = 7,
    val uiComponentIntSubType: Int? = null,
    var smallThumbUrl: String? = null
):  ComponentModel {
    override val title: String
        get() = url
    override val subtitle: String?
        get() = caption
    override val isVisible: Boolean
        get() = isShareable
    /**
     * Setting description overwrites smallThumbUrl; neither takes part in equals or hashCode, so
     * this change leaves equality and hash untouched.
     */
    override var description: String?
        get() = smallThumbUrl
        set(value) {
            smallThumbUrl = value
        }
    override val index: Int
        get() = uiComponentIntType

    override val optionalIndex: Int?
        get() = uiComponentIntSubType

    override fun toString(): String {
        return "ImageUiComponent(url=$url, size=$size, caption=$caption, isShareable=$isShareable)"
    }

    override fun equals(other: Any?): Boolean {
        return other is ImageUiComponent && this.url == other.url && this.size == other.size && this.caption == other.caption && this.isShareable == other.isShareable
    }

    override fun hashCode(): Int {
        // Folds url, size and caption into the hash by multiplying by 31 at each step, using 0 for
        // a null size or caption, then adds 1231 or 1237 for isShareable.
        val i = (this.url.hashCode() * 31 + (size?.hashCode() ?: 0)) * 31
        val s = caption
        return (i + (s?.hashCode() ?: 0)) * 31 + if (isShareable) 1231 else 1237
    }
}
