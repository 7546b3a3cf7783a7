/*
 * Deep link model that wraps a MiraRixExternalDeepLinkData payload; its class SerialName names the
 * type for kotlinx serialization, and baseUri is stored under the key deepLinkBaseUriType.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bhaskar://video/offering/")
class MiraRixUri(
    val data: MiraRixExternalDeepLinkData,
    @SerialName("deepLinkBaseUriType") override val baseUri: String = "bhaskar://video/offering/",
) : DeepLink {
    override fun toString() = "MiraRixUri(data=$data)"
    /**
     * Only data is hashed and compared, so baseUri never affects equality.
     */
    override fun hashCode() = data.hashCode()
    override fun equals(other: Any?) =
        this === other || other is MiraRixUri && data == other.data
}
