/*
 * Saves the given consent flag in the onboarding local repository, on the dispatcher passed to the
 * SuspendUseCase base.
 */
package app.consent

import onboarding.OnboardingLocalRepository
import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

internal class GdprConsentSetUseCase(
    private val gdprConsentRepository: OnboardingLocalRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Boolean, Unit>(coroutineDispatcher) {
    override suspend fun execute(param: Boolean) {
        gdprConsentRepository.setConsent(param)
    }
}
