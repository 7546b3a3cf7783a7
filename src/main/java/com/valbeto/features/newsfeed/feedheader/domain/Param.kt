/*
 * Input for AutoFeedHeaderRefreshHandler: whether refreshing is on, whether forced, and which
 * category.
 */
package com.valbeto.features.newsfeed.feedheader.domain

import com.valbeto.libraries.newscommonmodels.feed.ui.model.CategoryInfoParcel

data class Param(val enabled: Boolean, val isForced: Boolean, val categoryInfoParcel: CategoryInfoParcel)
