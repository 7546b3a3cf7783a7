package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

/**
 * Optional category names carried by a city selection deep link.
 */
@Serializable
data class LocalCitySelectionExternalDeepLinkData(
    val catDisplayName: String? = null,
    val catEngName: String? = null,
)
