package storage.prefs

import app.network.OnboardingPreferences
import app.prefs.listeners.AuthTokenPrefs
import kotlinx.serialization.json.Json
import com.valbeto.libraries.core.network.authentication.models.CountryData

class PreferencesHolder
    constructor(
        private val encryptedSharedPreferences: dagger.Lazy<AuthTokenPrefs>,
        private val onboardingSharedPreferences: OnboardingPreferences,
    ) {
        // The store is built lazily (the Json config of CallableLambda(13)), on first read of the value and not when
        // the holder is constructed.
        private val lazyStore = lazy { Json { isLenient = true; ignoreUnknownKeys = true } }

        val encryptedPrefs: dagger.Lazy<AuthTokenPrefs> get() = encryptedSharedPreferences
    
        /** Stores the user's country as JSON text in the onboarding preferences (where OnBoardRepository reads it). */
        fun updateCountry(country: CountryData) {
            onboardingSharedPreferences.countryData = lazyStore.value.encodeToString(CountryData.serializer(), country)
        }
    }
