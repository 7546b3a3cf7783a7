/*
 * Serializable live-blog state; highlights and updates decode as null when absent.
 */
package com.valbeto.libraries.newscommonmodels.detail.data

import kotlinx.serialization.Serializable

@Serializable
data class Blog(
    val isLive: Boolean,
    val highlights: BlogHighlights? = null,
    val updates: BlogUpdates? = null
)
