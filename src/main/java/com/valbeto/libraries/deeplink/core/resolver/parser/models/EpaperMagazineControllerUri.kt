/*
 * Describes the epaper magazine deep link as a serializable DeepLink whose class serial name is
 * its base URI, wrapping a required filter-and-title payload; equals, hashCode and toString rest
 * on data alone and ignore baseUri.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bhaskar://epaper/magazine/")
internal class EpaperMagazineControllerUri(
    val data: EpaperMagazineControllerExternalDeepLinkData,
    @SerialName("deepLinkBaseUriType")
    override val baseUri: String = "bhaskar://epaper/magazine/",
) : DeepLink {
    /**
     * Here data is non-null and has no default, so decoding fails when it is missing, and this
     * comparison needs no null case.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EpaperMagazineControllerUri) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return "EpaperMagazineControllerUri(data=$data)"
    }
}
