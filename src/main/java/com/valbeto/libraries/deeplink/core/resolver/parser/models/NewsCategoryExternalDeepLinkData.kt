/*
 * Holds a category id plus an optional display name, English name and position, all kept as
 * strings.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

/**
 * catId has no default, so decoding fails without it; absent optional keys become null.
 */
@Serializable
data class NewsCategoryExternalDeepLinkData(
    val catId: String,
    val catDisplayName: String? = null,
    val catEngName: String? = null,
    val position: String? = null
)
