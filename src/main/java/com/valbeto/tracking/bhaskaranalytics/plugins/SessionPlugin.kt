/*
 * Reports how long the app stays in the foreground as an analytics event while leaving every other
 * event untouched. Setup stores the Analytics instance and registers the plugin as a process
 * lifecycle observer on the main dispatcher. Each resume records a monotonic start mark, and the
 * next pause turns the elapsed time into an "App Session" track call. The mark is the only shared
 * state, so a pause can only report something after a resume has set it.
 */
package com.valbeto.tracking.bhaskaranalytics.plugins

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.platform.Plugin

import kotlin.math.round
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.TimeSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SessionPlugin : Plugin, DefaultLifecycleObserver {
    override lateinit var analytics: Analytics

    /**
     * Null until the first resume and again after each pause; a monotonic mark is not affected by
     * wall-clock changes.
     */
    private var sessionStartMark: TimeSource.Monotonic.ValueTimeMark? = null

    override fun execute(event: BaseEvent): BaseEvent {
        // Events pass through unchanged; this plugin only measures sessions
        return event
    }

    override fun setup(analytics: Analytics) {
        this.analytics = analytics
        // Registers this plugin for app lifecycle callbacks on the main thread
        analytics.analyticsScope.launch(Dispatchers.Main) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this@SessionPlugin)
        }
    }

    override val type: Plugin.Type
        get() = Plugin.Type.Utility

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Each resume replaces any earlier mark, so a session is timed from the latest resume.
        sessionStartMark = TimeSource.Monotonic.markNow()
    }

    override fun onPause(owner: LifecycleOwner) {
        // A pause with no mark, such as one before any resume, reports nothing.
        sessionStartMark?.let { startTime ->
            val sessionDuration = startTime.elapsedNow()
            // With an infinite upper bound only the one-second minimum filters sessions, e.g. 0.8
            // s is dropped while 12.36 s becomes 123.6, rounds to 124.0 and is sent as 12.4.
            if (sessionDuration in minSessionLength..maxSessionLength) {
                // Session length in seconds, rounded to one decimal place
                val approximateDuration =
                    round(sessionDuration.toDouble(DurationUnit.SECONDS) * 10.0) / 10.0
                analytics.track(
                    "App Session",
                    mapOf("App Session Length" to approximateDuration)
                )
            }
        }
        // Clearing the mark keeps a repeated pause without a new resume from reporting the same
        // session twice.
        sessionStartMark = null
        super.onPause(owner)
    }

    companion object {
        private val minSessionLength: Duration = 1.seconds
        private val maxSessionLength: Duration = Duration.INFINITE
    }
}
