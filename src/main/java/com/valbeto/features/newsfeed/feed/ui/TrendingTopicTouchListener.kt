/*
 * Sets the shared hasUserTouched flag on any touch reaching the list; the scroll listener reads
 * and clears it.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

internal class TrendingTopicTouchListener(
    private val hasUserTouched: Ref.BooleanRef,
): RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        hasUserTouched.element = true
        // The base result is false, so scrolling and clicks still go to the list.
        return super.onInterceptTouchEvent(rv, e)
    }
}
