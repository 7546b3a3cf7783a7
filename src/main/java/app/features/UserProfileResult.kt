package app.features

/**
 * Outcome of a profile load: SuccessUserProfile with the data or FailUserProfile with the cause.
 */
sealed class UserProfileResult
