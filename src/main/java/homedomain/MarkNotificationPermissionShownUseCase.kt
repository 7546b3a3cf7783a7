/*
 * Sets the stored flag to true on every call; nothing here resets it, so repeating the call
 * changes nothing.
 */
package homedomain

import app.core.usecase.SuspendUseCase
import app.network.OnboardingRepository
import kotlinx.coroutines.CoroutineDispatcher

/** Records that the notification permission prompt has been shown. */
class MarkNotificationPermissionShownUseCase(
    private val onboardLocalDataSource: OnboardingRepository,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Unit>(dispatcher) {
    override suspend fun execute(request: Unit) {
        onboardLocalDataSource.preferences.get().isNotificationPermissionShown = true
    }
}
