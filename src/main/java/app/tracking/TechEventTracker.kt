/*
 * Wraps diagnostic events into the common "Tech Log" event. It is exposed only while
 * TrackingManager has a sender, so callers can skip building properties otherwise.
 */
package app.tracking

import app.modules.EventSection

/**
 * Sends tech (diagnostic) events as "Tech Log" events, the way the app's other tech events are
 * sent: the action goes as "Tech Event Name" and the app section as "Tech Section", followed by the
 * caller's "Tech Property n" values. Tech events go to Mixpanel only.
 */
object TechEventTracker {
    private val options = TrackingOptions(firebase = false, comscore = false, mixpanel = true, branch = false, cleverTap = false)

    fun trackTechEvent(section: EventSection, action: String, properties: Map<String, Any?>) {
        // The caller's map is added last, so any of its keys, the two fixed ones included,
        // overrides the fixed values.
        TrackingManager.track(
            "Tech Log",
            mapOf("Tech Event Name" to action, "Tech Section" to section.name) + properties,
            options,
        )
    }
}

/** The tech event tracker, or null while no analytics sender is installed (events are dropped). */
val TrackingManager.techEventTracker: TechEventTracker?
    get() = if (sender != null) TechEventTracker else null
