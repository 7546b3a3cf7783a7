/*
 * The data field has no default, so decoding an edition link without it throws.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bhaskar://epaper/edition/")
data class EpaperEditionControllerUri(
    val data: EpaperEditionControllerExternalDeepLinkData,
) : DeepLink {
    /**
     * This is fixed to the same string as the serial name.
     */
    @SerialName("deepLinkBaseUriType")
    override val baseUri: String = "bhaskar://epaper/edition/"
}
