/*
 * A UserProfileResult variant that carries the Throwable behind a failure.
 */
package app.features

data class FailUserProfile(
    val exception: Throwable,
) : UserProfileResult()
