package com.valbeto.features.newsfeed.categoires.data.datasource.remotedatasource.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * One category of the lists/cats response; meta, when present, is the web action of the tab
 * (androidUrl, actionTypeV2, viewType) and tag the label shown on the tab (name, dark/light colours); both
 * are kept as JSON.
 */
@Serializable
data class FeedCategoryDto(
    val id: Long,
    val nameEn: String,
    val displayName: String,
    @SerialName("img")
    val imageUrl: String? = null,
    val tag: JsonObject? = null,
    val meta: JsonObject? = null,
    val parent: String = "",
    val group: Long = 0,
)
