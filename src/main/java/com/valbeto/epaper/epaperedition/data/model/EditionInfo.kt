/*
 * One edition page with its high image, decoded from short JSON keys and passed through bundles.
 */
package com.valbeto.epaper.epaperedition.data.model

import android.os.Parcelable
import com.valbeto.epaper.commons.share.ShareInfo
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing "share" key leaves shareInfo null.
 */
@Parcelize
@Serializable
data class EditionInfo(
    @SerialName("pg")
    val page: String,
    @SerialName("imgH")
    val imgHigh: String,
    @SerialName("share")
    val shareInfo: ShareInfo? = null,
) : Parcelable
