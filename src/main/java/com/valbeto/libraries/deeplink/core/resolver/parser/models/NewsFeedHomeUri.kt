/*
 * Models the news-feed home deep link; data is nullable with a default, so a link without a
 * payload still decodes.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class serial name matches the default baseUri value.
 */
@Serializable
@SerialName("bhaskar://newsfeed/")
data class NewsFeedHomeUri(
    val data: NewsFeedHomeExternalDeepLinkData? = null,
    @SerialName("deepLinkBaseUriType") override val baseUri: String = "bhaskar://newsfeed/"
) : DeepLink
