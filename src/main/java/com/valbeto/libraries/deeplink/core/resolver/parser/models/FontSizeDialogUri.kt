/*
 * Describes the font-size dialog deep link as a serializable DeepLink whose optional payload
 * serializes no fields.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bhaskar://fontsize/dialog/")
data class FontSizeDialogUri(
    @SerialName("data")
    val data: FontSizeExternalDeepLinkData? = null,
) : DeepLink {
    val deepLinkBaseUriType: String = "bhaskar://fontsize/dialog/"

    /**
     * Returns the same fixed string for every instance, and it matches the class's SerialName.
     */
    override val baseUri: String
        get() = deepLinkBaseUriType
}
