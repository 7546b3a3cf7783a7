/*
 * Serializable generic wrapper holding a nextArticles list of any element type.
 */
package com.valbeto.features.newsfeed.detail.data.datasource.remote

import kotlinx.serialization.Serializable

@Serializable
data class NextArticleApiDTO<T>(
  val nextArticles: List<T>,
)
