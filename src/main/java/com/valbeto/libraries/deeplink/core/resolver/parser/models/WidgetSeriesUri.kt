package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is the polymorphic type tag and must equal the string baseUri returns.
 */
@Serializable
@SerialName("bhaskar://widget/series/")
data class WidgetSeriesUri(
    val data: WidgetSeriesExternalDeepLinkData
) : DeepLink {
    // Kept out of the primary constructor so equals, hashCode and toString only cover data
    val deepLinkBaseUriType: String = "bhaskar://widget/series/"

    override val baseUri: String get() = deepLinkBaseUriType
}
