/*
 * Decides whether the consent step applies. The result is true only when country data exists with
 * a country code, its gdpr flag is set, and the consent state is not 1. For example, gdpr true
 * with state 1 gives false.
 */
package app.di.providers

import app.city.OnBoardRepository
import app.core.usecase.SuspendUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class IsCountryEligibleUseCase @Inject constructor(private val onBoardRepository: OnBoardRepository,
                                                   coroutineDispatcher: CoroutineDispatcher) :
    SuspendUseCase<Unit, Boolean>(coroutineDispatcher) {

    override suspend fun execute(parameters: Unit): Boolean {
        val countryData = onBoardRepository.getCountryData()
        val isCountryEligible = countryData?.countryCode != null && countryData.gdpr
        if (!isCountryEligible)
            return false
        // Only reached when the country check passed, so the consent state is never read
        // otherwise.
        val gdprConsentState = onBoardRepository.gdprConsentState()
        return gdprConsentState != 1
    }
}
