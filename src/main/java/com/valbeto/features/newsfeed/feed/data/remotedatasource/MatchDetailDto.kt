/*
 * Wraps a list of match entries kept as undecoded JsonObjects.
 */
package com.valbeto.features.newsfeed.feed.data.remotedatasource

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class MatchDetailDto(
    val matches: List<JsonObject>,
)
