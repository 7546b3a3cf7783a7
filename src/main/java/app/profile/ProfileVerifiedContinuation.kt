/*
 * Publishes the GDPR policy flag to mutableInviteState via postValue, and a null unwrap becomes
 * false.
 */
package app.profile

import app.facebook.FacebookSdkUtils

internal suspend fun ProfileViewModel.fetchVerifiedStatus() {
    val result = this.showGdprDataPolicyUseCase(Unit as Unit)
    val bool = FacebookSdkUtils.unwrapOrNull(result) as Boolean?
    this.mutableInviteState.postValue(bool == true)
}
