/*
 * Groups a page position, a current item of generic type, a source string and a parent category
 * parcel.
 */
package com.valbeto.features.newsfeed.feed.ui.models

import com.valbeto.libraries.newscommonmodels.feed.ui.model.CategoryInfoParcel

data class PendingPageSelectedEventData<T>(
    val position: Int,
    val currentItem: T,
    val source: String,
    val parentItem: CategoryInfoParcel,
)
