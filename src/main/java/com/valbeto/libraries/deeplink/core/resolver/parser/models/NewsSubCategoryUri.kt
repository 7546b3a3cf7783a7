/*
 * Models the news-feed sub-category deep link; its payload is required, and a missing
 * deepLinkBaseUriType key falls back to this route's URI.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bhaskar://newsfeed/sub/category/")
data class NewsSubCategoryUri(
    val data: NewsSubCategoryExternalDeepLinkData,
    @SerialName("deepLinkBaseUriType") override val baseUri: String = "bhaskar://newsfeed/sub/category/"
) : DeepLink
