package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import kotlinx.serialization.Serializable

/**
 * The category a series widget stands for: its shown name and its English name.
 */
@Serializable
data class WidgetCategory(
    val displayName: String,
    val nameEn: String,
)
