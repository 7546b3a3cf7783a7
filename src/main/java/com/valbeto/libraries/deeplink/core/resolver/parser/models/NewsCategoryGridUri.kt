/*
 * Deep link model for the category grid route. Its SerialName is the route string, which selects
 * this class when links are decoded polymorphically. It wraps the grid payload under data.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bhaskar://newsfeed/categorygrid/")
data class NewsCategoryGridUri(
    val data: NewsCategoryGridExternalDeepLinkData
) : DeepLink {
    // Serialized but kept out of equals/hashCode/toString
    private val deepLinkBaseUriType: String = "bhaskar://newsfeed/categorygrid/"

    /**
     * Reads the stored field rather than a literal. It therefore reports whatever that serialized
     * field holds, which defaults to the SerialName string.
     */
    override val baseUri: String
        get() = deepLinkBaseUriType
}
