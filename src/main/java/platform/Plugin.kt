/*
 * Contract of an analytics plugin. Its type picks the pipeline stage, setAnalytics and
 * getAnalytics hold the client it was added to, and execute passes events on unchanged unless
 * overridden.
 */
package platform

import app.analytics5.AnalyticsClient
import com.segment.analytics.kotlin.core.BaseEvent

/**
 * A plugin of the analytics client: the client hands itself to the plugin when it is added, and
 * the plugin may change or drop each event at its stage ([type]) of the pipeline.
 */
interface Plugin {
    val type: PluginType

    fun setAnalytics(analytics: AnalyticsClient)

    fun getAnalytics(): AnalyticsClient

    /** Returns the event to pass on, or null to drop it. */
    fun execute(event: BaseEvent): BaseEvent? = event
}
