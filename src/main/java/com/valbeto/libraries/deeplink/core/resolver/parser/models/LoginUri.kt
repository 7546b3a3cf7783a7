package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial name matches deepLinkBaseUriType below; keep both in step, as decoding picks this class
 * by it.
 */
@Serializable
@SerialName("bhaskar://logininternal/")
data class LoginUri(
    val data : LoginDeepLinkData? = null
) : DeepLink {
    // Declared in the body so it is serialized but left out of equals, hashCode and toString.
    @SerialName("deepLinkBaseUriType") override val baseUri: String = "bhaskar://logininternal/"
}
