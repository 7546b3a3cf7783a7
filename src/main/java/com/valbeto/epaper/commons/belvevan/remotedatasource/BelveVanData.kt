/*
 * Serializable city item holding an id and its edition codes under the serialized name edCodes.
 */
package com.valbeto.epaper.commons.belvevan.remotedatasource

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BelveVanData(
    val id: Int,
    @SerialName("edCodes")
    val editionCodeList: List<String>,
)
