/*
 * Models a serializable deep link that opens its payload's url in full screen. HOST names the
 * polymorphic type and is the default baseUri, which is stored under deepLinkBaseUriType. With
 * kotlinx.serialization's default settings, a baseUri equal to HOST is left out of the output.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Deeplink to open the given url in Full screen
 */
@Serializable
@SerialName(WebFullScreenUri.HOST)
class WebFullScreenUri(
    val data: WebFullScreenExternalDeepLinkData,
    @SerialName("deepLinkBaseUriType")
    override val baseUri: String = HOST,
) : DeepLink {


    /**
     * baseUri is skipped, so only the six payload fields must match, through the data class
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebFullScreenUri) return false
        if (data != other.data) return false
        return true
    }

    /**
     * This delegates to the data class hash over all six payload fields, which keeps it consistent
     * with equals.
     */
    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return "WebFullScreenUri(data=$data)"
    }

    companion object {
        const val HOST = "bhaskar://web/full/"
    }
}
