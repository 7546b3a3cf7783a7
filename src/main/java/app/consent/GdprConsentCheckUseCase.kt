package app.consent

import onboarding.OnboardingLocalRepository
import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

internal class GdprConsentCheckUseCase(
    private val gdprConsentRepository: OnboardingLocalRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Boolean>(coroutineDispatcher) {
    // A granted consent is stored as 1, a declined one as 2.
    override suspend fun execute(param: Unit): Boolean {
        // True only for a declined consent (2); granted, unset or any other stored value gives
        // false.
        return gdprConsentRepository.getConsentState() == 2
    }
}
