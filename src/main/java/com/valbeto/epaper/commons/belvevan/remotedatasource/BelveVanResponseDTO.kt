/*
 * Serializable wrapper whose cities key holds the list of BelveVanData city entries.
 */
package com.valbeto.epaper.commons.belvevan.remotedatasource

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BelveVanResponseDTO(
    @SerialName("cities")
    val cityList: List<BelveVanData>,
)
