package com.valbeto.features.newsfeed.feed.ui

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

/**
 * Reports a carousel scroll only when the flags show a user touch with no item tap.
 */
internal class TrendingTopicScrollListener(
    private val isItemTapped: Ref.BooleanRef,
    private val hasUserTouched: Ref.BooleanRef,
    private val fragment: BaseNewsFeedFragment,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val isScrollingStopped = newState == RecyclerView.SCROLL_STATE_IDLE
        if (isScrollingStopped) {

            // report a scroll made by the user, not one caused by tapping an item
            if (!isItemTapped.element && hasUserTouched.element) {
                fragment.newsFeedViewModel.onTrendingTopicCarousalScrolled()
                // Clearing the flag means each touch is reported at most once.
                hasUserTouched.element = false
            }
        }
        // Clears the tap flag on every state change except settling, so a tap-driven scroll keeps it until idle.
        if (newState != RecyclerView.SCROLL_STATE_SETTLING) {
            isItemTapped.element = false
        }
    }
}
