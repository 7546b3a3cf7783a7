/*
 * Pairs a list position with whether the item there is bookmarked.
 */
package com.valbeto.features.newsfeed.feed.ui

data class BookmarkNoInternetState(
    val position: Int,
    val isBookmarked: Boolean,
)
