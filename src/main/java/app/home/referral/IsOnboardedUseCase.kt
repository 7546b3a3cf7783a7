package app.home.referral

import app.core.usecase.SuspendUseCase
import app.startup2.StartupRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Use Case for checking if user is onboarded (notification permission shown).
 */
class IsOnboardedUseCase(
    private val homeRepository: StartupRepository,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, Boolean>(dispatcher) {

    override suspend fun execute(parameters: Unit): Boolean {
        val preferences = homeRepository. onBoardLocalDataSource.preferences.get()
        // Onboarded here means only that the notification permission prompt has been shown.
        return preferences.isNotificationPermissionShown
    }
}
