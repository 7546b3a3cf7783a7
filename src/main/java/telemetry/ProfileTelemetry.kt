/*
 * Wraps TrackingManager.trackUserEvent for the profile screen. Each event merges its extra
 * properties into the event map and turns Options into TrackingOptions. The companion formats
 * dates of birth for the event payloads.
 */
package telemetry

import app.login4.LoginScreenInfo
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The profile details screen's analytics: where the screen was opened from (loginScreenInfo) and
 * its events, each with event properties, optional user traits and extra properties.
 */
class ProfileTelemetry(val loginScreenInfo: LoginScreenInfo) {

    /** Destinations of an event; integrations adds the third-party ones (Branch, CleverTap). */
    data class Options(val integrations: Boolean = false) {
        /**
         * Positional flags: the fourth and fifth follow integrations, and the first, third and
         * sixth are always on.
         */
        fun toTrackingOptions() = TrackingOptions(true, false, true, integrations, integrations, true)
    }

    /**
     * The default for track: third-party integrations are off.
     */
    val trackingOptions = Options()

    fun track(
        event: String,
        tracks: Map<String, Any?>,
        traits: Map<String, Any?>? = null,
        props: Map<String, Any?>? = null,
        opts: Options = trackingOptions,
    ) {
        // props are added on top of tracks, so a key in both takes the props value; null props
        // adds nothing.
        TrackingManager.trackUserEvent(event, tracks + props.orEmpty(), traits, opts.toTrackingOptions())
    }

    companion object {
        /** The date of birth as the events send it (yyyy-MM-dd), or null without one. */
        fun formatDate(date: Date?): String? =
            date?.let { SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(it) }
    }
}
