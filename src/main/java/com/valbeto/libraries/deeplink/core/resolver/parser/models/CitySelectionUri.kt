/*
 * Deep link to city selection whose flag payload is optional and null when absent.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bhaskar://location/cityselection/")
data class CitySelectionUri(
    val data: CityExternalDeepLinkData? = null,
) : DeepLink {
    /**
     * Same string as the class SerialName, exposed under the deepLinkBaseUriType key.
     */
    @SerialName("deepLinkBaseUriType") override val baseUri: String =
        "bhaskar://location/cityselection/"
}
