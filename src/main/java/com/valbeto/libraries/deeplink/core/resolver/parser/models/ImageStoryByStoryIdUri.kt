/*
 * Serializable DeepLink that opens an image story by ID; its data has no default and can't be
 * null.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bhaskar://imagestory/bystoryid/")
data class ImageStoryByStoryIdUri(
        val data: ImageStoryByStoryIdExternalDeepLinkData
) : DeepLink {
    @SerialName("deepLinkBaseUriType")
    override val baseUri: String = "bhaskar://imagestory/bystoryid/"

}
