package app.model2

import android.app.Application
import app.prefs.listeners.SharedPrefsStore
import app.prefs.listeners.PrefsKey

class EpaperSettings(app: Application) : SharedPrefsStore(app, PrefsKey.EPAPER) {
    /**
     * Defaults to 1 when nothing is stored for this key.
     */
    private val epaperCityVersion: Int by intPref(EpaperSettingsKey.EPAPER_CITY_VERSION, 1)
}
