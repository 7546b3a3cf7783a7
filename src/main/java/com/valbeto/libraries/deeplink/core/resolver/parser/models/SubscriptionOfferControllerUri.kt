package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlike the other links, data has no default, so decoding fails when it is absent.
 */
@Serializable
@SerialName("bhaskar://subscription/controller/offer/")
data class SubscriptionOfferControllerUri(
    val data: SubscriptionOfferExternalDeepLinkData
) : DeepLink {
    // Declared in the body so it stays out of equals, hashCode and toString.
    @SerialName("deepLinkBaseUriType") override val baseUri: String = "bhaskar://subscription/controller/offer/"
}
