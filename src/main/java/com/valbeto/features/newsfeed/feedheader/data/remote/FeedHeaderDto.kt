/*
 * Serializable feed header response: missing banners become an empty list and missing widgets
 * become null.
 */
package com.valbeto.features.newsfeed.feedheader.data.remote

import com.valbeto.features.newsfeed.banner.data.remotedatasource.BannerDto
import kotlinx.serialization.Serializable

@Serializable
data class FeedHeaderDto(
    val banners: List<BannerDto> = emptyList(),
    val widgets: WidgetsDto? = null
)
