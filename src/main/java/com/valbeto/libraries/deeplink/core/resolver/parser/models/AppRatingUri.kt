package com.valbeto.libraries.deeplink.core.resolver.parser.models

import deeplink.WebfeedInAppUri
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bhaskar://app/rating/")
data class AppRatingUri(
    val data: AppRatingExternalDeepLinkData? = null
) : WebfeedInAppUri {
    @SerialName("deepLinkBaseUriType")
    val baseUri: String = "bhaskar://app/rating/"

    override fun deepLinkBaseUriType() = baseUri
}
