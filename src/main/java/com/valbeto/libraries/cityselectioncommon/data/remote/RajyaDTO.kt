/*
 * Serializable record for one entry decoded from JSON, whose name property is read from key
 * dispName.
 */
package com.valbeto.libraries.cityselectioncommon.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Input missing iconUrl, selected or cityCount still decodes, giving null, false and 0.
 */
@Serializable
data class RajyaDTO(
    val id: Long,
    @SerialName("dispName") val name: String,
    val engName: String,
    val iconUrl: String? = null,
    val section: Int,
    val selected: Boolean = false,
    val cityCount: Int = 0,
)
