package com.valbeto.features.newsfeed.detail.ui

/**
 * Holds an optional list position and whether the item is bookmarked.
 */
data class BookmarkNoInternetState(
    val position: Int?,
    val isBookmarked: Boolean
)
