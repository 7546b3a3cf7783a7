/*
 * Fallback DeepLink model that kotlinx.serialization identifies by the serial name "unknown".
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("unknown")
internal class UnknownDeepLinkBaseUri(
    val deepLinkBaseUriType: String = "unknown",
) : DeepLink {
    /**
     * Returns the constructor value, which defaults to "unknown" but can be set to another string.
     */
    override val baseUri: String
        get() = deepLinkBaseUriType

}
