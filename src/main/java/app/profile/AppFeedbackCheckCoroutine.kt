/*
 * Fetches feedback data, passes a successful result's value to the feedback email sender, and
 * records an "App" share only when that send returns true.
 */
package app.profile

import app.base.Event
import app.result.Success

class AppFeedbackCheckCoroutine(private val viewModel: ProfileViewModel) {

    suspend fun invoke() {
        val result = viewModel.getFeedbackDataUseCase.invoke(Unit)
        if (result is Success<*>) {
            // The cast accepts null, so a success with no value still reaches sendFeedbackEmail.
            val msisdn = result.value as String?
            if (viewModel.profileSettingHelper.sendFeedbackEmail(msisdn)) {
                viewModel.profileTelemetry.trackFeedbackShared("App")
            }
        }
        // Runs on every outcome, including failure, so observers of state always receive a new
        // event.
        viewModel.state.value = Event(Unit)
    }
}
