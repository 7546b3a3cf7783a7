/*
 * Describes one bottom sheet entry decoded from JSON, keeping its payload as an untyped JSON
 * object.
 */
package com.valbeto.libraries.bottomsheetdelegate.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The three timing fields may be absent; both version bounds are required when decoding.
 */
@Serializable
data class BottomSheetDto(
    @SerialName("id") val id: String,
    @SerialName("type") val type: String,
    @SerialName("data") val data: JsonObject,
    val appSession: Long? = null,
    val startTime: Long? = null,
    val expiry: Long? = null,
    @SerialName("minAppVersionAndroid") val minAppVersion: Long,
    @SerialName("maxAppVersionAndroid") val maxAppVersion: Long,
)
