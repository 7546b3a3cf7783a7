/*
 * Serializable market-watch payload. The JSON key refreshTime maps to refreshTimeInSec, rows stay
 * as raw JsonElements, and the defaults fill in absent fields.
 */
package com.valbeto.features.newsfeed.feed.data.remotedatasource.marketWidget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class MarketWatchDto(
    val widgetId: Long,
    @SerialName("refreshTime")
    val refreshTimeInSec: Long = 15, //in Sec
    val refreshId: Long,
    val isLive: Boolean = false,
    val lastUpdated: String? = null,
    val rows: List<JsonElement>? = null
)
