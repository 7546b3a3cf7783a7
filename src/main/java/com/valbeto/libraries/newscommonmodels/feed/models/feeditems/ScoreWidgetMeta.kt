/*
 * Serializable id and display name pair; both fields are required when decoding.
 */
package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import kotlinx.serialization.Serializable

@Serializable
data class ScoreWidgetMeta(
    val id: Long,
    val displayName: String
)
