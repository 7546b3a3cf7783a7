/*
 * Deep link model for the category route, built the same way as the grid model. Its SerialName is
 * the route string, and it wraps a category payload under data.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bhaskar://newsfeed/category/")
data class NewsCategoryUri(
    val data: NewsCategoryExternalDeepLinkData
) : DeepLink {
    // Serialized but kept out of equals/hashCode/toString
    private val deepLinkBaseUriType: String = "bhaskar://newsfeed/category/"

    /**
     * Reads the stored field, which defaults to the same string as the SerialName.
     */
    override val baseUri: String
        get() = deepLinkBaseUriType
}
