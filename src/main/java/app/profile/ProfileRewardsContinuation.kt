/*
 * Emits the loader's action as an Event when one exists, and otherwise shares an invite link built
 * from the telemetry user properties.
 */
package app.profile

import app.base.Event
import app.loaders.ShowBanner
import app.result.Success

internal suspend fun ProfileViewModel.loadRewardsAction() {
    val result = this.isNewInviteFlowApplicable(Unit as Unit)
    if (result is Success) {
        val loaderResult = result.value as ShowBanner
        val action = loaderResult.action
        if (action != null) {
            this.mutableRewardsActionState.value = Event(action)
            return
        }
    }
    // Reached on a non-Success result or when the action is null.
    val event = this.profileTelemetry.createUserProperties()
    this.profileSettingHelper.shareInviteLink(event)
}
