/*
 * Records the shown banner ids as a user property and not as an event.
 */
package telemetry

import app.tracking.TrackingManager

/** Analytics of the rewards banners: the ids of the banners shown, as a people property. */
class RewardsBannerTelemetry {
    fun logRewardsBannerList(bannerIds: List<String>) {
        // The ids are copied into a new ArrayList, so later changes to the caller's list do not
        // affect what is sent.
        TrackingManager.trackProperties(properties = mapOf("Rewards Banner List" to ArrayList(bannerIds)))
    }
}
