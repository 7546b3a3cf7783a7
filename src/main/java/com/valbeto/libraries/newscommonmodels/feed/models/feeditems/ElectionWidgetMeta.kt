/*
 * Serializable election widget identity: a numeric id and a display name.
 */
package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import kotlinx.serialization.Serializable

@Serializable
data class ElectionWidgetMeta(
    val id: Long,
    val displayName: String,
)
