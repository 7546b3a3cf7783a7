/*
 * Runs a supplied refresh callback when its lifecycle owner resumes after more than five minutes
 * paused: onPause stores a monotonic time mark and onResume measures the time since it against the
 * interval.
 */
package com.valbeto.library.web.ui.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.TimeUnit
import kotlin.time.TimeSource
import timber.log.Timber

class WebViewAutoRefreshHandler(private val refreshAction: () -> Unit) :
    DefaultLifecycleObserver {

    /**
     * Five minutes is 300000 ms, and the check is strictly greater, so a pause of exactly that
     * length does not refresh.
     */
    private val refreshIntervalMillis: Long = TimeUnit.MINUTES.toMillis(5L)

    /**
     * Null until the first onPause, so the first onResume after creation never refreshes.
     */
    private var pausedAt: TimeSource.Monotonic.ValueTimeMark? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        val paused = pausedAt
        // Reload only when the screen stayed in the background longer than the interval
        if (paused != null && paused.elapsedNow().inWholeMilliseconds > refreshIntervalMillis) {
            if (Timber.treeCount > 0) {
                Timber.v("WebViewAutoRefreshHandler $paused")
            }
            refreshAction()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        pausedAt = TimeSource.Monotonic.markNow()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
}
