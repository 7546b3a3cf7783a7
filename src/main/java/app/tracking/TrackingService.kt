/*
 * Lists each analytics destination with the lower-case name that TrackingManager's disabled set is
 * compared against.
 */
package app.tracking

/** The analytics destinations, with the names disabledTrackingDestinations uses for them. */
enum class TrackingService(val key: String) {
    FIREBASE("firebase"),
    COMSCORE("comscore"),
    MIXPANEL("mixpanel"),
    BRANCH("branch"),
    CLEVERTAP("clevertap"),
    BHASKAR_ANALYTICS("bhaskar_analytics"),
}
