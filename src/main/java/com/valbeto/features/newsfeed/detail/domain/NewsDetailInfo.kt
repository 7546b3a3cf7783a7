/*
 * Bundles a news detail with optional activity counts, defaulting to null, and its list of related
 * articles.
 */
package com.valbeto.features.newsfeed.detail.domain

import com.valbeto.libraries.newscommonmodels.feed.ui.model.ActivityCounts
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel

data class NewsDetailInfo(
  val newsDetail: NewsDetail,
  val activityCounts: ActivityCounts? = null,
  val relatedArticles: List<NewsFeedParsedDataModel>
)
