/*
 * Serializable label holding its text and an optional color, null when absent.
 */
package com.valbeto.libraries.newscommonmodels.trendingtopics.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class TrendingLabelDTO(
    val text: String,
    val color: String? = null
)
