/*
 * Holds the given Provider as sharedPreferences, set once at construction.
 */
package app.epaper4

import provider.Provider

class EpaperPreferencesHolder(epaperSharedPreferences: Provider) {

    val sharedPreferences: Provider

    init {
        sharedPreferences = epaperSharedPreferences
    }
}
