package app.home.referral

import app.core.usecase.SuspendUseCase
import app.startup2.StartupRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Use Case for retrieving the UID from the auth UID provider.
 * 
 * Returns an empty string when no UID is available.
 */
class DeviceIdentifierUseCase(
    private val homeRepository: StartupRepository,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, String>(dispatcher) {

    override suspend fun execute(parameters: Unit): String {
        // A null UID becomes an empty string, so callers never get null.
        return homeRepository.authUidProvider.getUid() ?: ""
    }
}
