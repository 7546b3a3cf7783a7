package com.valbeto.features.newsfeed.feed.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valbeto.features.newsfeed.persistentwidget.PersistentWidgetAdapter
import com.valbeto.libraries.newscommonmodels.models.PersistentWidgetRing
import kotlin.jvm.internal.Ref

/**
 * Reports a carousel scroll only when the flags show a user touch with no item tap.
 */
internal class PersistentWidgetScrollListener(
    private val isItemTapped: Ref.BooleanRef,
    private val hasUserTouched: Ref.BooleanRef,
    private val fragment: BaseNewsFeedFragment,
    private val persistentWidgetAdapter: PersistentWidgetAdapter,
    private val listView: RecyclerView,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val isScrollingStopped = newState == RecyclerView.SCROLL_STATE_IDLE
        if (isScrollingStopped) {
            // once scrolling stops, start the shimmer in the visible items
            recyclerView.post {
                fragment.startShimmerInVisibleItems(recyclerView)
            }

            // report a scroll made by the user, not one caused by tapping an item
            if (!isItemTapped.element && hasUserTouched.element) {
                val layoutManager = listView.layoutManager as LinearLayoutManager
                // The last visible index plus one gives a count, e.g. index 3 reports 4.
                val lastCompletePosition = layoutManager.findLastVisibleItemPosition() + 1
                fragment.newsFeedViewModel.onPersistentWidgetCarousalScrolled(
                    persistentWidgetAdapter.widgetId,
                    lastCompletePosition,
                    persistentWidgetAdapter.currentList.map { persistentWidgetRing: PersistentWidgetRing -> persistentWidgetRing.id.toString() }
                )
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
