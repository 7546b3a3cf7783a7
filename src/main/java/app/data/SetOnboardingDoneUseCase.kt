/*
 * Marks the notification-permission prompt as shown by setting a flag on the preferences object
 * read from the injected repository. The dispatcher is handed straight to SuspendUseCase.
 */
package app.data

import app.core.usecase.SuspendUseCase
import app.network.OnboardingRepository
import kotlinx.coroutines.CoroutineDispatcher

class SetOnboardingDoneUseCase(
    private val onboardLocalDataSource: OnboardingRepository,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Unit>(dispatcher) {
    override suspend fun execute(params: Unit) {
        onboardLocalDataSource.preferences.get().run {
            isNotificationPermissionShown = true
        }
    }
}
