package app.notification.parcel

/**
 * How a pushed notification is shown and tracked: silent (no sound), tracked (vibration), clickable,
 * the insert type it is stored with, how many notifications are shown at once (the ids cycle
 * through 1..maxShowCount) and how often its image download is retried.
 */
data class TrackingConfig(
    val isSilent: Boolean,
    val isTracked: Boolean,
    val isClickable: Boolean,
    val insertType: Int,
    val maxShowCount: Int,
    val retryCount: Int,
) {
    /** The insert type under the name the delivery tracker reads it. */
    val deliveryType: Int get() = insertType
}
