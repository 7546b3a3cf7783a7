package app.tracking

/** The user the analytics calls are about; identify sets its id before any destination is asked. */
class TrackedUserProfile(@Volatile var distinctId: String? = null)
