/*
 * Stores epaper preferences in the EPAPER shared-preferences file, keyed by lower-cased enum
 * names.
 */
package app.model2

import android.app.Application
import app.prefs.listeners.SharedPrefsStore
import app.prefs.listeners.KeyedPreference
import app.prefs.listeners.SharedPrefFiles

class EpaperSettings(app: Application) : SharedPrefsStore(app, SharedPrefFiles.EPAPER) {
    /**
     * Read under the key epaper_city_version, defaulting to 1 when unset.
     */
    private val epaperCityVersion: Int by intPref(EpaperSettingsKey.EPAPER_CITY_VERSION, 1)
}

/** Keys of EpaperSettings; the key is the lower-case name. */
enum class EpaperSettingsKey : KeyedPreference {
    EPAPER_CITY_VERSION;

    override fun getKey(): String = name.lowercase()
}
