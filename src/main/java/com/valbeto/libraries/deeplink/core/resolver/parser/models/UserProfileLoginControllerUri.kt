/*
 * DeepLink model for the user-profile link that wraps a login payload; its serial name and baseUri
 * use the same fixed URI string.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bhaskar://userprofile/")
internal data class UserProfileLoginControllerUri(
    val data: UserProfileLoginControllerExtDeeplinkData,
) : DeepLink {
    // Serialized, but kept out of equals/hashCode/toString
    val deepLinkBaseUriType: String = "bhaskar://userprofile/"

    /**
     * Reads the fixed body property, so it cannot differ from the serial name.
     */
    override val baseUri: String
        get() = deepLinkBaseUriType

}
