package com.valbeto.features.newsfeed.feed.ui

import com.valbeto.libraries.newscommonmodels.models.FeedCategory

/**
 * Data holder for tab change request.
 */
data class TabChangeRequestData(
  val data: FeedCategory,
  val parentCategoryId: Long? = null,
)
