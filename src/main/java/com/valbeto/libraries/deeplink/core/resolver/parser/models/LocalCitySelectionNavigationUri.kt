package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Deep link URI for city selection operations, serialized under its base URI.
 */
@Serializable
@SerialName("bhaskar://localnews/cityselection/")
data class LocalCitySelectionNavigationUri(
    val data: LocalCitySelectionExternalDeepLinkData,
) : DeepLink {
    /**
     * Encoded under deepLinkBaseUriType, not baseUri; its default repeats the class SerialName, so
     * change both together.
     */
    @SerialName("deepLinkBaseUriType")
    override val baseUri: String = "bhaskar://localnews/cityselection/"
}
