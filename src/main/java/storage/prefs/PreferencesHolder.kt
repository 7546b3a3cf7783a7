package storage.prefs

import app.network.OnboardingPreferences
import app.videofeed.dao.CallableLambda

class PreferencesHolder
    constructor(
        private val encryptedSharedPreferences: Oh.a_2,
        private val onboardingSharedPreferences: OnboardingPreferences,
    ) {
        // The store is built lazily by CallableLambda(13), on first read of the value and not when
        // the holder is constructed.
        private val lazyStore = lazy(CallableLambda(13))
    }
