package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is the base URI, so polymorphic decoding selects this class by that string.
 */
@Serializable
@SerialName(ProfileSettingsUri.BASE_URI)
data class ProfileSettingsUri(
    val data: ProfileSettingsExternalDeepLinkData,
) : DeepLink {

    // Declared in the body so it stays out of equals, hashCode and toString
    @SerialName("deepLinkBaseUriType") override val baseUri: String = BASE_URI

    companion object {
        const val BASE_URI = "bhaskar://settings/profile/external/"
    }
}
