package app.consent

import app.consent.data.GdprConsentRepository
import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

internal class GdprConsentSetUseCase(
    private val gdprConsentRepository: GdprConsentRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Boolean, Unit>(coroutineDispatcher) {
    /**
     * The stored state follows the boolean given.
     */
    override suspend fun execute(param: Boolean) {
        gdprConsentRepository.setConsent(param)
    }
}
