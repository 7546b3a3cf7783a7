package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * getBaseUri returns this same string as the serial name, so change both together.
 */
@Serializable
@SerialName("bhaskar://imagestory/bywidgetid/")
data class ImageStoryByWidgetIdUri(
    val data: ImageStoryByWidgetIdExternalDeepLinkData,
) : DeepLink {
    // Declared outside the constructor so equals, hashCode and toString only use data.
    val deepLinkBaseUriType: String = "bhaskar://imagestory/bywidgetid/"

    override val baseUri: String get() = deepLinkBaseUriType
}
