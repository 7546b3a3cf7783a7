/*
 * Serializable innings score; score is required, isCurrentInnings defaults to false.
 */
package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import kotlinx.serialization.Serializable

@Serializable
data class Inning(
    val isCurrentInnings: Boolean = false,
    val score: String,
)
