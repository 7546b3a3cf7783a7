/*
 * Fetches feedback data once and publishes it as an Event only on Success, so any other result
 * leaves the state unchanged.
 */
package app.profile

import app.base.Event
import app.result.Success

internal suspend fun ProfileViewModel.fetchFeedbackData() {
    val result = this.getFeedbackDataUseCase(Unit as Unit)
    if (result is Success) {
        this.mutableFeedbackState.value = Event(result.value)
    }
}
