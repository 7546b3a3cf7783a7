/*
 * Deep link opening a custom tab whose data is required, so decoding fails without it.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bhaskar://web/customtab/")
data class CustomTabUri(
    val data: CustomTabExternalDeepLinkData,
) : DeepLink {
    /**
     * Mirrors the class SerialName as this link's base URI.
     */
    @SerialName("deepLinkBaseUriType") override val baseUri: String = "bhaskar://web/customtab/"
}
