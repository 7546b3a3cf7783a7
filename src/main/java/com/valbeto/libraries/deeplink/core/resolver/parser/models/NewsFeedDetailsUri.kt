/*
 * Models the news-detail deep link as a serializable DeepLink that requires a payload, with
 * baseUri written under the key deepLinkBaseUriType.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bhaskar://news/detail/")
data class NewsFeedDetailsUri(
    val data: NewsDetailExternalDeepLinkData,
    @SerialName("deepLinkBaseUriType") override val baseUri: String = "bhaskar://news/detail/"
) : DeepLink
