/*
 * Models a serializable video component tagged "video" and maps its fields onto ComponentModel.
 * Title returns url, subtitle returns caption and isVisible returns the share flag. Description
 * reads and writes smallThumbUrl.
 */
package com.valbeto.libraries.uicomponents.models

import app.uicomponents.models.ComponentModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("video")
data class VideoUiComponent(
    val url: String,
    val thumbUrl: String? = null,
    override val size: Size? = null,
    val isShareable: Boolean = true,
    @SerialName("text")
    val caption: String? = null,
    val duration: Long? = null,
    val downloadUrl: String? = null
) : ComponentModel {
    /**
     * Gives positional callers a form without size and isShareable; they get null and true.
     */
    constructor(
        url: String,
        thumbUrl: String?,
        caption: String?,
        duration: Long?,
        downloadUrl: String?
    ) : this(url, thumbUrl, null, true, caption, duration, downloadUrl)

    // Serialized, but not part of equals/hashCode/toString
    val uiComponentIntType: Int = 8

    /**
     * Body properties stay out of copy and componentN; optionalIndex returns this, while index
     * always returns 8.
     */
    var uiComponentIntSubType: Int? = null

    /**
     * Holds description's value, so setting description changes it.
     */
    var smallThumbUrl: String? = null

    override val title: String
        get() = url

    override val subtitle: String?
        get() = caption

    override val isVisible: Boolean
        get() = isShareable

    override var description: String?
        get() = smallThumbUrl
        set(value) {
            smallThumbUrl = value
        }

    override val index: Int
        get() = uiComponentIntType

    override val optionalIndex: Int?
        get() = uiComponentIntSubType
}
