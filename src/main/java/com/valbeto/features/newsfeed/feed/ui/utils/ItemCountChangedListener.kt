package com.valbeto.features.newsfeed.feed.ui.utils

/** Told when an [InfiniteAdapter] starts or stops repeating its items (canScroll). */
interface ItemCountChangedListener {
    fun onItemCountChanged(canScroll: Boolean)
}
