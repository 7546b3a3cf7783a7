package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A [DeepLink] implementation that contains a [Rajya External deeplink details][data]
 */
@Serializable
@SerialName("bhaskar://location/rajyaselection/")
data class RajyaSelectionUri(
    val data: RajyaExternalDeepLinkData? = null
) : DeepLink {
    /**
     * Serialized under the key deepLinkBaseUriType; the value repeats the class serial name, so
     * changing one without the other makes them disagree.
     */
    @SerialName("deepLinkBaseUriType")
    override val baseUri: String = "bhaskar://location/rajyaselection/"
}
