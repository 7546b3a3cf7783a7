/*
 * Records which RecyclerView rows the user actually saw and reports them as impressions, along
 * with how long they stayed on screen. trackVisibleItems collects the items that subclasses map
 * from visible rows, but only those whose visible share meets a remote-configured threshold, and
 * it starts a timer. flushViewedItems then measures the elapsed time and forwards each collected
 * item through the ImpressionActivityCallbacks when that time beats the configured minimum. Resume
 * attaches a global layout listener and the scroll listener, and pause flushes and detaches them.
 */
package com.valbeto.libraries.impressiontracking

import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.MainThread
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.keys.RemoteConfigKeys
import app.impression.ImpressionActivityCallbacks
import app.impression.ImpressionScrollListener
import logging.Logger
import app.metrics.ImpressionItem
import app.metrics.SampleRecord
import app.features2.FeatureResolver
import kotlin.math.abs

/**
 * The layout manager must be a LinearLayoutManager, or the cast in trackVisibleItems throws a
 * ClassCastException; source and section are passed unchanged with every reported item.
 */
abstract class ViewTracker(
    private val recyclerView: RecyclerView,
    private val impressionTracker: ImpressionActivityCallbacks,
    val source: String,
    val section: String,
) : DefaultLifecycleObserver {
    /**
     * Scroll offset at the last re-evaluation, compared against the current offset to skip small
     * scrolls.
     */
    private var recyclerLastViewOffVerticalOffSet = 0
    /**
     * startTime marks when the last visible pass ran and endTime when that view ended;
     * flushViewedItems uses their difference as the time on screen, so endTime must be set before
     * each flush.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0
    private val onGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener { onGlobalLayout() }
    private val onScrollListener = ImpressionScrollListener(this)
    /**
     * Items gathered by visible passes that stay pending until the next flush, which always
     * empties the list.
     */
    private val viewsViewed: ArrayList<ImpressionItem> = arrayListOf()
    /**
     * Once set by a pass that found a position, global layout callbacks stop re-running the
     * visible pass; nothing resets it.
     */
    private var firstTrackFlagDone = false

    /**
     * timestamp holds the minimum on-screen time in ms, and value holds the minimum visible
     * percentage compared in trackVisibleItems.
     */
    private var impressionLoggingThresholdValues =
        SampleRecord().apply {
            timestamp = (FeatureResolver.resolve(RemoteConfigKeys.impressionLogMinVisibleTimeMs) as Number).toLong()
            value = (FeatureResolver.resolve(RemoteConfigKeys.impressionLogMinVisibleHeight) as Number).toFloat()
        }

    private fun logInfo(message: String) {
        if (Logger.treeCount > 0) {
            Logger.log(Log.VERBOSE, null, message)
        }
    }

    private fun onGlobalLayout() {
        logInfo("onGlobalLayout change $source $firstTrackFlagDone")
        if (!firstTrackFlagDone) {
            resumeTracking()
        }
    }

    /**
     * Only stamps endTime, so the current pending items are timed up to the moment scrolling
     * begins.
     */
    internal fun onScrollingStart() {
        endTime = System.currentTimeMillis()
    }

    internal fun onScrollingStopped() {
        // Re-evaluates only when the offset moved more than 100 px: from 0 to 150 flushes and
        // re-collects, while from 0 to 80 does nothing and the pending items stay untouched.
        val computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset()
        logInfo("onScrollStateChanged SCROLL_STATE_IDLE computeVerticalScrollOffset :$computeVerticalScrollOffset")
        // re-evaluate the visible items only after a noticeable scroll distance
        if (abs(computeVerticalScrollOffset - recyclerLastViewOffVerticalOffSet) > 100) {
            logInfo("onScrollStateChanged list data")
            recyclerLastViewOffVerticalOffSet = computeVerticalScrollOffset
            flushViewedItems()
            trackVisibleItems()
        }
    }

    /**
     * Percent visible is the locally visible rect height over the measured height; with a row
     * measuring 200 px and showing 120 px, it gives 60, which is kept only if 60 reaches the
     * threshold.
     */
    fun trackVisibleItems(): Int {
        logInfo("Scrolling stop: Timer started")
        startTime = System.currentTimeMillis()
        val firstVisibleItemIndex =
            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val lastVisibleItemIndex =
            (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        logInfo(" lastVisibleItemPosition $lastVisibleItemIndex")

        var countViewDataItems = 0

        for (position in firstVisibleItemIndex..lastVisibleItemIndex) {
            logInfo("View being considered $position ")
            val view = recyclerView.layoutManager?.findViewByPosition(position)
            view?.let {
                val viewData = getViewData(it, position)
                viewData?.let {
                    val bounds = Rect()
                    view.getLocalVisibleRect(bounds)

                    //percentage of a view visible to the user.
                    val percentageVisible = ((bounds.height().toDouble() / view.measuredHeight) * 100)

                    logInfo("Percentage visible $percentageVisible")
                    // track the view only when enough of it is visible.
                    if (percentageVisible >= impressionLoggingThresholdValues.value) {
                        logInfo("IMPRESSION_QA_LOGS Pre processing $viewData")
                        // it here is the item from getViewData, not the View.
                        viewsViewed.add(it)
                        countViewDataItems++
                    }
                }
            }
        }

        // With no laid-out rows, both positions are RecyclerView.NO_POSITION (-1), so the count
        // stays 0 and this returns -1, which resumeTracking treats as not tracked yet.
        return if (lastVisibleItemIndex > 0) {
            lastVisibleItemIndex
        } else {
            countViewDataItems - 1
        }
    }

    fun flushViewedItems() {
        val timeWaited = endTime - startTime
        logInfo("IMPRESSION_QA_LOGS Scrolling start: $source Waited $timeWaited ms. Logged  previews ")

        // For example, a start of 1000 and an end of 1800 give 800 ms, which passes a 500 ms
        // minimum, so each item is reported with timeVisible 800; at or below the minimum nothing
        // is reported.
        if (timeWaited > impressionLoggingThresholdValues.timestamp) {
            // do the logging or sending events
            for (item in viewsViewed) {
                val impressionTrackedItem = getImpressionTrackingItem(item, timeWaited)
                logInfo("IMPRESSION_QA_LOGS post processing $impressionTrackedItem")
                impressionTrackedItem?.let {
                impressionTracker.trackItemImpressions(source, section, it)
                }
            }
        }

        logInfo("IMPRESSION_QA_LOGS ======= post processing all items processed & List Cleared =====")
        // Cleared even when nothing was reported, so short views are dropped rather than carried
        // over.
        viewsViewed.clear()
    }

    fun startTracking() {
        resumeTracking()
        logInfo("startTracking addGlobalLayoutListener $source $firstTrackFlagDone")
        (recyclerView).viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        (recyclerView).addOnScrollListener(onScrollListener)
    }

    fun resumeTracking() {
        val lastVisibleItemIndex = trackVisibleItems()
        logInfo("resumeTracking lastVisibleItemIndex $lastVisibleItemIndex")

        // Stops listening for layouts once a pass finds a position; until then each layout
        // retries.
        if (lastVisibleItemIndex > -1) {
            firstTrackFlagDone = true
            (recyclerView).viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

    /**
     * The final overrides only call super, which keeps subclasses from changing these lifecycle
     * steps.
     */
    final override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    final override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        logInfo("OnLifecycleEvent: $source on resume")
        super.onResume(owner)
        startTracking()
    }

    override fun onPause(owner: LifecycleOwner) {
        logInfo("OnLifecycleEvent: $source  on pause")
        // endTime is set before the flush so that items count as visible up to the pause.
        endTime = System.currentTimeMillis()
        flushViewedItems()
        (recyclerView).viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        (recyclerView).removeOnScrollListener(onScrollListener)
        super.onPause(owner)
    }

    final override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    final override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Flushes and detaches the listeners, then re-attaches them through startTracking, which also
     * runs a fresh visible pass.
     */
    @MainThread
    fun reSetViewTrackerData() {
        endTime = System.currentTimeMillis()
        flushViewedItems()
        (recyclerView).viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        (recyclerView).removeOnScrollListener(onScrollListener)
        startTracking()
    }

    /**
     * A null return skips the item, and timeVisible is the waited time from flushViewedItems.
     */
    abstract fun getImpressionTrackingItem(
        item: Any,
        timeVisible: Long,
    ): ImpressionItem?

    abstract fun getViewData(
        view: View,
        position: Int,
    ): ImpressionItem?
}
