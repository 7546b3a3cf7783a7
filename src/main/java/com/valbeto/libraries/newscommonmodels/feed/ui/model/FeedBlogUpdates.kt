/*
 * Serializable section of blog items under a header; items default to empty.
 */
package com.valbeto.libraries.newscommonmodels.feed.ui.model

import kotlinx.serialization.Serializable

@Serializable
data class FeedBlogUpdates(
    val sectionHeader: String,
    val data: List<FeedBlogItem> = emptyList(),
)
