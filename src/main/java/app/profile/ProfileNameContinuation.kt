/*
 * Reads clipboardDataUseCase once and publishes a non-null String result as an Event in
 * mutableSavedItemState.
 */
package app.profile

import app.base.Event
import app.facebook.FacebookSdkUtils

internal suspend fun ProfileViewModel.fetchDisplayName() {
    val result = this.clipboardDataUseCase(Unit as Unit)
    val name = FacebookSdkUtils.unwrapOrNull(result) as String?
    if (name != null) {
        this.mutableSavedItemState.value = Event(name)
    }
}
