/*
 * Serializable QR info item whose version bounds are read from Android-specific keys. A missing
 * maximum becomes Long.MAX_VALUE, so only the minimum is required.
 */
package com.valbeto.features.rewardsqr.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class QrInfoItemDto(
    val id: String,
    val title: String,
    val subTitle: String,
    val imgUrl: String,
    @SerialName("minAppVersionAndroid")
    val minAppVersion: Long,
    @SerialName("maxAppVersionAndroid")
    val maxAppVersion: Long = Long.MAX_VALUE
)
