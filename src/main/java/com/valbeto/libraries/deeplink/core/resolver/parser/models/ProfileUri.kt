package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is the base URI; data defaults to null, so a link without a payload still
 * decodes.
 */
@Serializable
@SerialName(ProfileUri.BASE_URI)
data class ProfileUri(
    val data: ProfileExternalDeepLinkData? = null,
) : DeepLink {

    // Declared in the body so it stays out of equals, hashCode and toString
    @SerialName("deepLinkBaseUriType") override val baseUri: String = BASE_URI

    companion object {
        const val BASE_URI = "bhaskar://profile/"
    }
}
