/*
 * Describes an election widget payload for kotlinx.serialization, keeping each candidate as an
 * undecoded JsonObject.
 */
package com.valbeto.features.newsfeed.feed.data.remotedatasource

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class ElectionFacesDto(
    val widgetId: Long,
    @SerialName("refreshInterval") val refreshTimeInSec: Long = 15,
    val candidates: List<JsonObject>,
)
