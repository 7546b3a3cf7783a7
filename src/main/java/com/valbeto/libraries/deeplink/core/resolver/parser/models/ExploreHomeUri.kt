/*
 * Describes the explore-home deep link as a serializable DeepLink carrying an optional data
 * payload.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name and baseUri use the same string, so a change to one needs the same change to the
 * other.
 */
@Serializable
@SerialName("bhaskar://explore/")
data class ExploreHomeUri(
    @SerialName("data")
    val data: ExploreHomeExternalDeepLinkData? = null,
) : DeepLink {
    val deepLinkBaseUriType: String = "bhaskar://explore/"

    override val baseUri: String
        get() = deepLinkBaseUriType
}
