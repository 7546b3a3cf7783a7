/*
 * Holds post-login sync options; shouldDisplayError is mutable and starts false, so showing errors
 * must be switched on after construction.
 */
package app.usersync

/**
 * The user-sync step that follows a login (the offer controller's logged-in step): [from] is the screen
 * section that asked for it, [shouldNavigateToLanding] whether the app goes to its landing screen once it
 * is done, and [shouldDisplayError] whether a failure is shown to the user.
 */
class PostLoginSyncRequest(
    val from: String?,
    val shouldNavigateToLanding: Boolean,
) {
    var shouldDisplayError: Boolean = false
}
