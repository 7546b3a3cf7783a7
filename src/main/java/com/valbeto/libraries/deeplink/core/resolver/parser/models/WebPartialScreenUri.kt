package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is the polymorphic type tag. baseUri returns the same string, so change both
 * together.
 */
@Serializable
@SerialName("bhaskar://web/partial/")
data class WebPartialScreenUri(
    val data: WebPartialScreenExternalDeepLinkData
) : DeepLink {
    // Kept out of the primary constructor so equals, hashCode and toString only cover data
    val deepLinkBaseUriType: String = "bhaskar://web/partial/"

    override val baseUri: String get() = deepLinkBaseUriType
}
