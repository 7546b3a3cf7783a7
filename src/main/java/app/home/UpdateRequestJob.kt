package app.home

import app.base.Event
import app.home.referral.NavigationData
import app.result.Success

/**
 * Executes [HomeViewModel.navigationUseCase] for the given [request]
 * and emits the result to [HomeViewModel.sessionEvents] if the execution was successful.
 *
 * @param request The navigation request to execute.
 */
internal suspend fun HomeViewModel.updateRequestJob(request: NavigationData) {
    val result = navigationUseCase(request)
    // Failures are dropped silently, so observers of sessionEvents see only successful results.
    if (result is Success<*>) {
        sessionEvents.value = Event(result.value)
    }
}
