/*
 * Builds a ProfileUiState once from the login and profile-id use cases and publishes it as an
 * Event in mutableUserProfile.
 */
package app.profile

import app.base.Event
import app.facebook.FacebookSdkUtils

internal suspend fun ProfileViewModel.loadUserProfile() {
    val loginResult = this.userLoggedInUseCase(Unit as Unit)
    val idResult = this.userProfileIdUseCase(Unit as Unit)
    val profileId = FacebookSdkUtils.unwrapOrNull(idResult) as String?
    val bool = FacebookSdkUtils.unwrapOrNull(loginResult)
    // Only an unwrapped true means logged in, and false or null gives GuestUser. mobileDataUseCase
    // runs only in the logged-in branch, and a null mobile still gives LoggedInUser with a null
    // msisdn.
    val state: ProfileUiState = if (bool == true) {
        val mobileResult = this.mobileDataUseCase(Unit as Unit)
        val mobile = FacebookSdkUtils.unwrapOrNull(mobileResult) as String?
        LoggedInUser(msisdn = mobile, userProfileId = profileId)
    } else {
        GuestUser(userProfileId = profileId)
    }
    this.mutableUserProfile.value = Event(state)
}
