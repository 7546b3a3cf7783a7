package com.valbeto.features.newsfeed.banner.data.remotedatasource

import kotlinx.serialization.Serializable

/**
 * One feed banner as the server sends it: its image and action, the categories it shows in, the
 * app versions and cities it is limited to, and how it may be dismissed.
 */
@Serializable
data class BannerDto(
    val id: String,
    val imageUrl: String,
    val actionUrl: String,
    val actionTarget: String,
    val landingCatId: Long? = null,
    val hideCross: Boolean = false,
    val dismissOnClick: Boolean = false,
    val trackingEvent: String,
    val minAppVersion: Long,
    val maxAppVersion: Long,
    val cityIds: List<String> = emptyList(),
    val actionData: String? = null,
    val categories: List<String> = emptyList(),
)
