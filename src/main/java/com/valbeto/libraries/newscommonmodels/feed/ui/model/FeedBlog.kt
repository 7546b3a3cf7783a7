/*
 * Serializable live-blog state: a live flag and optional updates.
 */
package com.valbeto.libraries.newscommonmodels.feed.ui.model

import kotlinx.serialization.Serializable

@Serializable
data class FeedBlog(
	val isLive: Boolean,
	val updates: FeedBlogUpdates? = null
)
