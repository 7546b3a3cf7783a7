package analytics.plugins

import app.analytics5.AnalyticsClient
import com.segment.analytics.kotlin.core.AliasEvent
import com.segment.analytics.kotlin.core.GroupEvent
import com.segment.analytics.kotlin.core.IdentifyEvent
import com.segment.analytics.kotlin.core.ScreenEvent
import com.segment.analytics.kotlin.core.TrackEvent
import platform.DeliveryListener
import platform.PluginType
import java.util.concurrent.ConcurrentHashMap

/**
 * Segment plugin that records a timestamp in [backgroundTimes] when an
 * "Application Opened" event is tracked while lifecycle event tracking is enabled.
 */
class LifecyclePlugin() : DeliveryListener {
    override val type = PluginType.Before
    private lateinit var analytics: AnalyticsClient
    val backgroundTimes = ConcurrentHashMap<String, Long>()
    override fun setAnalytics(analytics: AnalyticsClient) {
        this.analytics = analytics
    }

    override fun getAnalytics(): AnalyticsClient {
        return analytics
    }

    override fun track(event: TrackEvent): TrackEvent? {
        // Only acts when the configuration tracks lifecycle events; the event name must match
        // "Application Opened" exactly.
        if (analytics.configuration.trackApplicationLifecycleEvents && event.event == "Application Opened") {
            // Save timestamp of when app became active
            backgroundTimes["Application Backgrounded"] = System.currentTimeMillis()
        }
        return event
    }

    // Pass through all other event types unchanged
    override fun identify(event: IdentifyEvent): IdentifyEvent? = event
    override fun screen(event: ScreenEvent): ScreenEvent? = event
    override fun group(event: GroupEvent): GroupEvent? = event
    override fun alias(event: AliasEvent): AliasEvent? = event

    override fun flush() {}

    override fun reset() {
        // Clears every recorded time, so no earlier open survives a reset.
        backgroundTimes.clear()
    }
}
