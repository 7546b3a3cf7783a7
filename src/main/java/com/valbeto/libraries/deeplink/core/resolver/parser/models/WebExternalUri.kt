/*
 * Models a serializable deep link that opens a url carried in its data payload. HOST is both the
 * polymorphic type name and the default baseUri, which is written under the deepLinkBaseUriType
 * key. Equality and hashing look only at the payload.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Deeplink to open the given url.
 */
@Serializable
@SerialName(WebExternalUri.HOST)
class WebExternalUri(
    val data: WebExternalDeepLinkData,
    @SerialName("deepLinkBaseUriType")
    override val baseUri: String = HOST,
) : DeepLink {


    /**
     * Only data.url feeds the hash, so links with the same url but other differing data share a
     * hash and are told apart by equals.
     */
    override fun hashCode(): Int {
        return data.url.hashCode()
    }

    /**
     * baseUri is ignored, so two links with equal data are equal even if one was decoded with a
     * different deepLinkBaseUriType.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebExternalUri) return false
        if (data != other.data) return false
        return true
    }

    override fun toString(): String {
        return "WebExternalUri(data=$data)"
    }

    companion object {
        const val HOST = "bhaskar://web/external/"
    }
}
