/*
 * Autostart-settings deep-link model with an optional payload that defaults to null; its serial
 * name matches baseUri.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bhaskar://settings/autostart/phone/")
data class AutoStartSettingsUri(
    val data: AutoStartSettingsSettingsExternalDeepLinkData? = null
) : DeepLink {
    /**
     * Encoded as deepLinkBaseUriType, with the same string as the class SerialName above.
     */
    @SerialName("deepLinkBaseUriType")
    override val baseUri: String = "bhaskar://settings/autostart/phone/"
}
