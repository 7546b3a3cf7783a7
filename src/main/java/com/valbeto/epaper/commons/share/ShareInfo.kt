/*
 * Share link and image, decoded from JSON and passed through Android bundles.
 */
package com.valbeto.epaper.commons.share

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent "img" key decodes as empty.
 */
@Parcelize
@Serializable
data class ShareInfo(
    @SerialName("url")
    val shareUrl: String,
    @SerialName("img")
    val shareImage: String = "",
) : Parcelable
