/*
 * Scrolls a horizontal RecyclerView on its own, 25 px per step every 166 ms, and only while the
 * adapter reports isInfinite, the lifecycle is RESUMED, the view has a visible rectangle and the
 * app bar is fully expanded. App bar offset changes, scroll state changes, lifecycle resume and
 * pause, and item count changes each call startAutoScroll or stopAutoScroll. The only shared state
 * is scrollJob, and startAutoScroll launches at most one job at a time. Taps on items reach
 * infiniteAdapter.onItemClicked through a GestureDetector, because the RecyclerView intercepts
 * touches itself.
 */
package com.valbeto.features.newsfeed.feed.ui.utils

import android.graphics.Rect
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.LoggerHolder
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class RecyclerViewAutoScroller(
    private val recyclerView: RecyclerView,
    private val appBarLayout: AppBarLayout,
    private val lifecycle: Lifecycle,
    private val infiniteAdapter: InfiniteAdapter
) : DefaultLifecycleObserver,
    ItemCountChangedListener {
    /**
     * Holds the running scroll coroutine, or null after stopAutoScroll.
     */
    private var scrollJob: Job? = null
    /**
     * Scratch rectangle that getGlobalVisibleRect reuses on each check; only its Boolean result is
     * used.
     */
    private val globalVisibilityRectangle = Rect()
    private val scrollInterpolator = LinearInterpolator()
    /**
     * Assigned at the end of init, after the touch listener that reads it is registered. That
     * listener runs only when a touch event arrives.
     */
    val gestureDetector: GestureDetector

    init {
        lifecycle.addObserver(this)
        setupAppBarVerticalScrollListener()
        setupOurRecyclerViewHorizontalScrollListener()
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(
                rv: RecyclerView,
                e: MotionEvent
            ): Boolean {
                // Keep the parent from intercepting touches until the gesture ends
                val action = e.action
                // Passes true while the gesture is in progress and false on ACTION_UP or
                // ACTION_CANCEL, so the parent can intercept again once the finger lifts.
                rv.parent.requestDisallowInterceptTouchEvent(
                    action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL
                )
                // Returns true only when onSingleTapUp returns true, that is, for a tap over a
                // child. That tap is consumed, and drags and flings fall through to the
                // RecyclerView's own scrolling.
                return gestureDetector.onTouchEvent(e)
            }

            // Intercepted taps need no further handling here, so this is a no-op.
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
        })

        gestureDetector =
            GestureDetector(
                recyclerView.context,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        val child = recyclerView.findChildViewUnder(e.x, e.y)
                        return if (child != null) {
                            // Converts the tapped child view to its adapter position before
                            // passing it to the adapter.
                            val position = recyclerView.getChildAdapterPosition(child)
                            if (LoggerHolder.loggers.isNotEmpty()) {
                                LoggerHolder.logger.tag("auto_scroll")
                                LoggerHolder.logger.log(
                                    Log.VERBOSE,
                                    null,
                                    "infiniteAdapter :: infiniteAdapter.onItemClickListener $position"
                                )
                            }
                            infiniteAdapter.onItemClicked(position)
                            true
                        } else {
                            false
                        }
                    }
                }
            )
    }

    private fun setupAppBarVerticalScrollListener() {
        appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                if (verticalOffset == 0) {
                    if (LoggerHolder.loggers.isNotEmpty()) {
                        LoggerHolder.logger.tag("auto_scroll")
                        LoggerHolder.logger.log(Log.VERBOSE, null, "App bar verticalOffset 0s so starting auto scroll")
                    }
                    startAutoScroll()
                } else {
                    if (LoggerHolder.loggers.isNotEmpty()) {
                        LoggerHolder.logger.tag("auto_scroll")
                        LoggerHolder.logger.log(Log.VERBOSE, null, "App bar verticalOffset is not 0s so topping auto scroll")
                    }
                    stopAutoScroll()
                }
            }
        )
    }

    private fun setupOurRecyclerViewHorizontalScrollListener() {
        recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            // IDLE also follows each auto-scroll step. While the job is running,
                            // the isActive guard makes this call a no-op. After a drag has
                            // cancelled the job, the new job waits 3 s plus 166 ms before its
                            // first step.
                            startAutoScroll(delay = DELAY_AFTER_USER_INTERACTION)
                        }

                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            // Cancels at once so the auto-scroll does not fight the user's finger.
                            stopAutoScroll()
                        }
                    }
                }
            }
        )
    }

    /**
     * getGlobalVisibleRect returns false when the view is entirely off-screen or hidden, which
     * stops scrolling.
     */
    private fun shouldAutoScroll() =
        infiniteAdapter.isInfinite &&
            lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
            this@RecyclerViewAutoScroller.recyclerView.getGlobalVisibleRect(globalVisibilityRectangle)

    private fun startAutoScroll(delay: Duration = Duration.ZERO) {
        if (!shouldAutoScroll()) {
            if (LoggerHolder.loggers.isNotEmpty()) {
                LoggerHolder.logger.tag("auto_scroll")
                LoggerHolder.logger.log(Log.VERBOSE, null, "Not enough items to scroll")
            }
            // Cancels any job already running when the conditions no longer hold, for example
            // after isInfinite turns false.
            stopAutoScroll()
            return
        }

        // Prevents duplicate jobs. It also means a later delay argument is ignored while a job is
        // active.
        if (scrollJob?.isActive == true) return

        scrollJob =
            lifecycle.coroutineScope.launch {
                delay(delay)
                if (!isActive) return@launch
                delay(DELAY_BETWEEN_SCROLL_MS.toLong())
                while (isActive) {
                    // The animation lasts as long as the pause between steps, so the steps join
                    // into steady motion of about 150 px per second (25 px / 0.166 s).
                    recyclerView.smoothScrollBy(
                        SCROLL_DX,
                        0,
                        scrollInterpolator,
                        DELAY_BETWEEN_SCROLL_MS
                    )
                    delay(DELAY_BETWEEN_SCROLL_MS.toLong())
                }
            }
    }

    private fun stopAutoScroll() {
        if (LoggerHolder.loggers.isNotEmpty()) {
            LoggerHolder.logger.tag("auto_scroll")
            LoggerHolder.logger.log(Log.VERBOSE, null, "Stopping auto scroll")
        }
        scrollJob?.cancel()
        scrollJob = null
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (LoggerHolder.loggers.isNotEmpty()) {
            LoggerHolder.logger.tag("auto_scroll")
            LoggerHolder.logger.log(Log.VERBOSE, null, "onStart: Auto scroller starting")
        }
        // Registers here and unregisters in onPause, so item count callbacks arrive only while
        // resumed.
        infiniteAdapter.addOnItemCountChangedListener(this)
        startAutoScroll()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (LoggerHolder.loggers.isNotEmpty()) {
            LoggerHolder.logger.tag("auto_scroll")
            LoggerHolder.logger.log(Log.VERBOSE, null, "onStop: Auto scroller stopping")
        }
        infiniteAdapter.removeOnItemCountChangedListener(this)
        stopAutoScroll()
    }

    /**
     * canScroll comes from the adapter. It starts or stops scrolling, and startAutoScroll still
     * re-checks shouldAutoScroll.
     */
    override fun onItemCountChanged(canScroll: Boolean) {
        if (canScroll) {
            startAutoScroll()
        } else {
            stopAutoScroll()
        }
    }

    companion object {
        private val DELAY_AFTER_USER_INTERACTION = 3.seconds
        /**
         * Milliseconds, used both as the coroutine delay and as the smoothScrollBy duration.
         */
        private const val DELAY_BETWEEN_SCROLL_MS = 166
        /**
         * Pixels moved per step along x. A positive value moves the content toward later items.
         */
        private const val SCROLL_DX = 25
    }
}
