package com.valbeto.features.newsfeed.feed.ui.utils

/**
 * An adapter that may repeat its items without end (its item count then exceeds the real data),
 * as the auto scroller drives it.
 */
interface InfiniteAdapter {
    /** The number of real data items. */
    val realItemCount: Int

    /** Whether the list is currently repeated without end. */
    val isInfinite: Boolean

    /** The index in the real data of an adapter position, or -1 when there is no data. */
    fun getRealDataPosition(position: Int): Int

    fun addOnItemCountChangedListener(itemCountChangedListener: ItemCountChangedListener): Boolean

    fun removeOnItemCountChangedListener(itemCountChangedListener: ItemCountChangedListener): Boolean

    fun onItemClicked(position: Int)
}
