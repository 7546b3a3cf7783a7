/*
 * Describes the epaper home deep link as a serializable DeepLink whose class serial name is its
 * base URI; equality, hashing and text form look only at the optional data, so baseUri never
 * affects them.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bhaskar://epaper/home/")
internal class EpaperHomeUri(
    val data: EpaperHomeExternalDeepLinkData? = null,
    @SerialName("deepLinkBaseUriType")
    override val baseUri: String = "bhaskar://epaper/home/",
) : DeepLink {
    /**
     * A null data hashes to 0, which agrees with equals treating two null payloads as equal.
     */
    override fun hashCode(): Int = data?.hashCode() ?: 0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EpaperHomeUri) return false

        if (data != other.data) return false

        return true
    }

    override fun toString(): String {
        return "EpaperHomeUri(data=$data)"
    }
}
