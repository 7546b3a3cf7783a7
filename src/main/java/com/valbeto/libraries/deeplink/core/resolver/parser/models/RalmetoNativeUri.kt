package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A [DeepLink] implementation that contains a [Ralmeto Native External deeplink details][data]
 */
@Serializable
@SerialName("bhaskar://ralmeto/native/")
data class RalmetoNativeUri(
    val data: RalmetoNativeExternalDeepLinkData
) : DeepLink {
    /**
     * Same key and value pairing as the serial name; data has no default, so decoding fails when
     * the data object is absent.
     */
    @SerialName("deepLinkBaseUriType")
    override val baseUri: String = "bhaskar://ralmeto/native/"
}
