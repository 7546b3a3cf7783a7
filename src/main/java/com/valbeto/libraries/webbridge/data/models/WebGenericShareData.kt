/*
 * Holds share parameters decoded with kotlinx.serialization; every field may be absent, and a
 * missing hasWatermark key leaves shouldApplyWatermark true.
 */
package com.valbeto.libraries.webbridge.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WebGenericShareData(
    val text: String? = null,
    val imageUrl: String? = null,
    val androidAppPackage: String? = null,
    val iosAppPackage: String? = null,
    @SerialName("hasWatermark") val shouldApplyWatermark: Boolean = true,
    val source: String? = null
)
