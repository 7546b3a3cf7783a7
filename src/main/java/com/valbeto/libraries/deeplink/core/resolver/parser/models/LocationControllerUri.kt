package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name matches baseUri and tags this link when serialized polymorphically. A missing
 * data object decodes to null.
 */
@Serializable
@SerialName("bhaskar://location/controller/")
data class LocationControllerUri(
  val data: LocationControllerExternalDeepLinkData? = null,
) : DeepLink {

  // Declared in the body so it stays out of equals, hashCode and toString.
  @SerialName("deepLinkBaseUriType") override val baseUri: String = "bhaskar://location/controller/"
}
