package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keep the serial name identical to baseUri. Unlike LocationControllerUri, data is required here,
 * so decoding fails without it.
 */
@Serializable
@SerialName("bhaskar://login/actionable/controller/")
data class LoginActionableControllerUri(
  val data: LoginActionableControllerExtDeeplinkData,
) : DeepLink {
    // Declared in the body so it stays out of equals, hashCode and toString.
    @SerialName("deepLinkBaseUriType") override val baseUri: String = "bhaskar://login/actionable/controller/"
}
