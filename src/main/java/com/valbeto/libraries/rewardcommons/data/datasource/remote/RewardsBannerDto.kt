/*
 * Serializable wrapper for banner items; a payload without the banners key fails to decode.
 */
package com.valbeto.libraries.rewardcommons.data.datasource.remote

import kotlinx.serialization.Serializable

@Serializable
data class RewardsBannerDto(
    val banners: List<RewardsBannerItemDto>
)
