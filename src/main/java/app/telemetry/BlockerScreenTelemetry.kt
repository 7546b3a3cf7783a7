package app.telemetry

import app.tracking.TrackingOptions

/**
 * Where the app-update blocker screen's events ("Shown", "Interacted") are sent.
 */
class BlockerScreenTelemetry(
    val trackers: TrackingOptions = TrackingOptions(true, false, true, false, true, false),
)
