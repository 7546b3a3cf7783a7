package com.valbeto.libraries.deeplink.core.resolver.parser.models

import deeplink.WebfeedInAppUri
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bhaskar://settings/autostart/phone/")
data class AutoStartSettingsUri(
    val data: AutoStartSettingsSettingsExternalDeepLinkData? = null
) : WebfeedInAppUri {
    @SerialName("deepLinkBaseUriType")
    val baseUri: String = "bhaskar://settings/autostart/phone/"

    override fun deepLinkBaseUriType() = baseUri
}
