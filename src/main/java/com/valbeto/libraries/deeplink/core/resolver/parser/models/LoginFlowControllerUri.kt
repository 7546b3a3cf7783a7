package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is the polymorphic type key for this DeepLink, equal to deepLinkBaseUriType; a
 * missing data decodes to null.
 */
@Serializable
@SerialName("bhaskar://login/")
data class LoginFlowControllerUri(
    val data: LoginFlowControllerDeepLinkData? = null
) : DeepLink {
    // Declared in the body so it is serialized but left out of equals, hashCode and toString.
    @SerialName("deepLinkBaseUriType") override val baseUri: String = "bhaskar://login/"
}
