package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The epaper city screen needs no data from the link.
 */
@Serializable
@SerialName("bhaskar://epaper/city/")
data class EpaperCityUri(
    @SerialName("deepLinkBaseUriType")
    override val baseUri: String = "bhaskar://epaper/city/",
) : DeepLink
