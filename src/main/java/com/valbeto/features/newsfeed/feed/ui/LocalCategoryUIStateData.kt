/*
 * Pairs an integer state with a nullable list of FeedCategory cities.
 */
package com.valbeto.features.newsfeed.feed.ui

import com.valbeto.libraries.newscommonmodels.models.FeedCategory

data class LocalCategoryUIStateData(
    val state: Int,
    val cityList: List<FeedCategory>?
)
