package app.network

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json
import dagger.Lazy

/**
 * Preferences are fetched through the provider on every access instead of being cached.
 */
class OnboardingRepository(
    val mOnboardingSharedPreferences: Lazy<OnboardingPreferences>,
    val dispatcher: CoroutineDispatcher
) {

    /**
     * Unknown keys are ignored so stored JSON with extra fields still decodes to CountryData.
     */
    val json = Json { ignoreUnknownKeys = true }

    val newVariantInstallTime: Long?
        get() = mOnboardingSharedPreferences.get().newVariantInstallTime

    fun isUserUpgradedForLocation(): Boolean = mOnboardingSharedPreferences.get().userUpgradedForLocation

    fun resetUserUpgradeStatusForLocation() {
        // Writes through to preferences, so the next isUserUpgradedForLocation call returns false.
        mOnboardingSharedPreferences.get().userUpgradedForLocation = false
    }

}
