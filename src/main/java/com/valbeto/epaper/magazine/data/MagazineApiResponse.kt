/*
 * Serializable response envelope for magazine editions; every field has a default, so keys missing
 * from the JSON decode as empty strings, zero or an empty list.
 */
package com.valbeto.epaper.magazine.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MagazineApiResponse(
    @SerialName("stat")
    val stat: String = "",
    @SerialName("statCode")
    val statCode: Int = 0,
    @SerialName("dispMsg")
    val displayMsg: String = "",
    @SerialName("reqDate")
    val reqDate: String = "",
    @SerialName("editions")
    val list: List<MagazineInfo> = emptyList(),
)
