/*
 * Serializable subcategory description in which every field is required except shareUrl, which
 * becomes null when the input omits it.
 */
package com.valbeto.features.newsfeed.feed.ui.models

import kotlinx.serialization.Serializable

@Serializable
data class SubCategoryMeta(
    val name: String,
    val title: String,
    val description: String,
    val image: String,
    val showIcon: Boolean,
    val shareUrl: String? = null,
)
