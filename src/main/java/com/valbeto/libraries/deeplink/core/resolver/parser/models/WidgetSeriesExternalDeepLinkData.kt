/*
 * Serializable payload for WidgetSeriesUri; id is required, and displayName and catEngName default
 * to null when absent.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

@Serializable
data class WidgetSeriesExternalDeepLinkData(
    val id: String,
    val displayName: String? = null,
    val catEngName: String? = null
)
