package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Deep link URI for in-app update operations, serialized under its base URI.
 */
@Serializable
@SerialName("bhaskar://playcore/inappupdate/")
class InAppUpdateUri(
    val data: InAppUpdateExternalDeepLinkData,
) : DeepLink {
    /**
     * Written under the key deepLinkBaseUriType; the value is kept equal to the class SerialName
     * above.
     */
    @SerialName("deepLinkBaseUriType")
    override val baseUri: String = "bhaskar://playcore/inappupdate/"
}
