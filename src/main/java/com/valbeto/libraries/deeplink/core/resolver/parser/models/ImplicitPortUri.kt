package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dbapp_uris")
data class ImplicitPortUri(
    val data: ImplicitPortUriData,
) : DeepLink {
    // Declared outside the constructor so equals, hashCode and toString only use data.
    val deepLinkBaseUriType: String = "dbapp_uris"

    override val baseUri: String get() = deepLinkBaseUriType
}
