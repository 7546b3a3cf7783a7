/*
 * Models the font size profile deep link as a serializable DeepLink whose payload is optional and
 * defaults to null.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bhaskar://fontsize/profile/")
data class FontSizeProfileUri(
    val data: FontSizeProfileExternalDeepLinkData? = null
) : DeepLink {

    @SerialName("deepLinkBaseUriType")
    override val baseUri: String = "bhaskar://fontsize/profile/"

}
