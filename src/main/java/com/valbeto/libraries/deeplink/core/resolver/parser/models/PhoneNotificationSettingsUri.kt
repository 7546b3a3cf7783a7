/*
 * Deep link for phone notification settings, with an optional payload that defaults to null.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bhaskar://settings/phone/")
data class PhoneNotificationSettingsUri(
    val data: PhoneNotificationSettingsExternalDeepLinkData? = null
) : DeepLink {
    /**
     * Serialized as deepLinkBaseUriType; same string as the class's serial name.
     */
    @SerialName("deepLinkBaseUriType") override val baseUri: String = "bhaskar://settings/phone/"
}
