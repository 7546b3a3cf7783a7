/*
 * Serializable widget record: meta is optional and defaults to null, while every other field must
 * be present.
 */
package com.valbeto.features.newsfeed.feedheader.data.remote

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class WidgetDto(
    val id: String,
    val type: String,
    val minAppVersionAndroid: Long,
    val meta: JsonObject? = null,
    val data: JsonObject
)
