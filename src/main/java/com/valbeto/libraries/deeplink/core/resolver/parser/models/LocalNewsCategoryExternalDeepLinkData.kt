package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

/**
 * Optional category names carried by a local news category deep link.
 */
@Serializable
data class LocalNewsCategoryExternalDeepLinkData(
    val catDisplayName: String? = null,
    val catEngName: String? = null,
)
