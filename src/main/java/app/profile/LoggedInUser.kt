/*
 * Logged-in profile state carrying msisdn and userProfileId, either of which may be null.
 */
package app.profile

data class LoggedInUser(val msisdn: String?, val userProfileId: String?) : ProfileUiState()
