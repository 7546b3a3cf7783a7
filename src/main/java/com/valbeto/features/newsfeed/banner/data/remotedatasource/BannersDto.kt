package com.valbeto.features.newsfeed.banner.data.remotedatasource

import kotlinx.serialization.Serializable

/** The banner list of static/banners/{channel}/newsFeedBannerV3 (BannerApiService.getBanner). */
@Serializable
data class BannersDto(
    val banners: List<BannerDto> = emptyList(),
)
