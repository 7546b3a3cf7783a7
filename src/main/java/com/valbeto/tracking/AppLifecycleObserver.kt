/*
 * Reports the app moving between foreground and background to an analytics tracker. onStart sends
 * the foreground event, sends the OS version on an IO coroutine and starts timing the background
 * event; onStop sends that background event, so the timed span runs from the last start to the
 * stop.
 */
package com.valbeto.tracking

import app.tracking.AnalyticsTracker
import app.tracking.TrackingOptions
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.LoggerHolder

/**
 * Observer for app-level lifecycle.
 */
internal class AppLifecycleObserver(
    private val tracker: AnalyticsTracker
) : DefaultLifecycleObserver {

    // Options for the app background event: Firebase and comScore, not Mixpanel.
    private val eventOptions = TrackingOptions(firebase = true, comscore = true, mixpanel = false)

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        val logger = LoggerHolder.forest
        // Logs only when at least one tree is registered.
        if (LoggerHolder.trees.isNotEmpty()) {
            logger.log(2, null, "APP FGBG : Foreground")
        }

        tracker.trackSimpleEvent("App Foreground", emptyMap(), TrackingOptions())
        // Launched on a new scope that is not kept, so the send can finish after onStart returns.
        CoroutineScope(Dispatchers.IO).launch {
            tracker.sendOsVersion()
        }
        tracker.timeEvent("App Background")
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        val logger = LoggerHolder.forest
        if (LoggerHolder.trees.isNotEmpty()) {
            logger.log(2, null, "APP FGBG : Background")
        }
        tracker.trackSimpleEvent("App Background", emptyMap(), eventOptions)
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
}
