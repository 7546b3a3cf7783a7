/*
 * Decides whether one tracking destination takes an event. A key in the disabled set refuses it
 * outright; otherwise the destination's own switch decides, read from the given options or from
 * default options.
 */
package trackingsupport

import app.tracking.TrackingOptions
import app.tracking.TrackingService

/** Whether a destination takes a call: it is on in the call's options and not off for every call. */
object TrackerFilter {
    fun isTrackerEnabled(options: TrackingOptions?, service: TrackingService, disabledTrackers: Set<String>): Boolean {
        if (service.key in disabledTrackers) return false
        // A call without options goes to the default destinations.
        val switches = options ?: app.tracking.TrackingOptions()
        // The when has no else branch, so adding a TrackingService constant fails to compile until
        // it gets a switch here.
        return when (service) {
            TrackingService.FIREBASE -> switches.firebase
            TrackingService.COMSCORE -> switches.comscore
            TrackingService.MIXPANEL -> switches.mixpanel
            TrackingService.BRANCH -> switches.branch
            TrackingService.CLEVERTAP -> switches.cleverTap
            TrackingService.BHASKAR_ANALYTICS -> switches.bhaskarAnalytics
        }
    }
}
