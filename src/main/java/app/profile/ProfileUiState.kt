package app.profile

/** What the profile header shows: a logged-in user (LoggedInUser) or a guest. */
sealed class ProfileUiState

/** A user who is not logged in; the profile id row is hidden when the id is null or empty. */
data class GuestUser(val userProfileId: String?) : ProfileUiState()
