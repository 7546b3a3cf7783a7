/*
 * Serializable payload for a category grid deep link; only id is required, and both name fields
 * default to null.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

@Serializable
data class NewsCategoryGridExternalDeepLinkData(
    val id: String,
    val displayName: String? = null,
    val catEngName: String? = null
)
