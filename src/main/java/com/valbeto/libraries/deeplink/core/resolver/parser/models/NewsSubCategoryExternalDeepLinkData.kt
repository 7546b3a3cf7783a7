/*
 * Sub-category link payload: decoding fails without catId, while the display name, English name
 * and position default to null.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

@Serializable
data class NewsSubCategoryExternalDeepLinkData(
    val catId: String,
    val catDisplayName: String? = null,
    val catEngName: String? = null,
    val position: String? = null
)
