package app.network

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import dagger.Lazy

/**
 * Preferences are fetched through the provider on every access instead of being cached.
 */
class OnboardingRepository(
    @JvmField val preferences: Lazy<OnboardingPreferences>,
    val dispatcher: CoroutineDispatcher
) {

    /**
     * Unknown keys are ignored so stored JSON with extra fields still decodes to CountryData.
     */
    val json = Json { ignoreUnknownKeys = true }

    val newVariantInstallTime: Long?
        get() = preferences.get().newVariantInstallTime

    fun getOnboardingPreferences(): OnboardingPreferences = preferences.get()

    /** The install time of the new variant, 0 when none is stored; read on [dispatcher]. */
    suspend fun getNewVariantInstallTime(): Long =
        withContext(dispatcher) { preferences.get().newVariantInstallTime }

    fun isUserUpgradedForLocation(): Boolean = preferences.get().userUpgradedForLocation

    fun resetUserUpgradeStatusForLocation() {
        // Writes through to preferences, so the next isUserUpgradedForLocation call returns false.
        preferences.get().userUpgradedForLocation = false
    }

    /** The stored session count, read on [dispatcher]. */
    @Suppress("UNCHECKED_CAST")
    suspend fun elapsedTime(): Long =
        withContext(dispatcher, ElapsedTimeContinuation(this, null) as suspend CoroutineScope.() -> Long)

    /** Adds one to the stored session count, on [dispatcher]. */
    @Suppress("UNCHECKED_CAST")
    suspend fun updateSessionCount() {
        withContext(dispatcher, UpdateCounterContinuation(this, null) as suspend CoroutineScope.() -> Unit)
    }

}
