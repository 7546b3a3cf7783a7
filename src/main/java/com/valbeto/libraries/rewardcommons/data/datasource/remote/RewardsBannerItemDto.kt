/*
 * One serializable banner entry; every field except deeplink must be present when decoding.
 */
package com.valbeto.libraries.rewardcommons.data.datasource.remote

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class RewardsBannerItemDto(
    val id: String,
    val bannerText: String,
    val imageUrl: String,
    val bgColor: String,
    val deeplink: JsonObject? = null,
    val minAppVersionAndroid: Long
)
