/*
 * Serializable single blog entry: a title with its creation time, serialized through
 * DateSerializer.
 */
package com.valbeto.libraries.newscommonmodels.feed.ui.model

import kotlinx.serialization.Serializable
import serialization.DateSerializer
import java.util.Date

@Serializable
data class FeedBlogItem(
	@Serializable(with = DateSerializer::class)
	val createdTime: Date,
	val title: String
)
