/*
 * Bundles one blog item with its UI components, its live and first-update flags and an optional
 * relative time.
 */
package com.valbeto.features.newsfeed.detail.ui

import com.valbeto.libraries.newscommonmodels.detail.data.BlogItem
import time.RelativeFormattedTime

data class BlogUIData(
    val blogItem: BlogItem,
    val uiComponents: List<DataItem.MyUiComponent>,
    val isLive: Boolean,
    val isFirstBlogUpdate: Boolean,
    val relativeFormattedTime: RelativeFormattedTime?
)
