/*
 * Pairs a numeric selection state with its cities, or null when there are none.
 */
package com.valbeto.features.newsfeed.feed.domain

import com.valbeto.libraries.newscommonmodels.models.FeedCategory

data class LocalCategorySelectData(
    val state: Int,
    val cityList: List<FeedCategory>?
)
