/*
 * Fetches feedback data, passes a successful result's value to the feedback chat sender, and
 * records a "News" share only when that send returns true.
 */
package app.profile

import app.base.Event
import app.result.Success

class NewsFeedbackCheckCoroutine(private val viewModel: ProfileViewModel) {

    suspend fun invoke() {
        val result = viewModel.getFeedbackDataUseCase.invoke(Unit)
        if (result is Success<*>) {
            // The cast accepts null, so a success with no value still reaches sendFeedbackChat.
            val msisdn = result.value as String?
            if (viewModel.profileSettingHelper.sendFeedbackChat(msisdn)) {
                viewModel.profileTelemetry.trackFeedbackShared("News")
            }
        }
        // Posted on every outcome, so the state observers get an event even when fetching fails.
        viewModel.state.value = Event(Unit)
    }
}
