/*
 * This is the input for building a category deep link: the list position, the category and the
 * source.
 */
package com.valbeto.features.newsfeed.categoires.domain

import com.valbeto.libraries.newscommonmodels.models.FeedCategory

data class FeedCategoryData(
    val position: Int,
    val feedCategory: FeedCategory,
    val source: String,
)
