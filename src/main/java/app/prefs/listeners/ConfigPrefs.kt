package app.prefs.listeners

import android.app.Application

/**
 * Every config entry is held as a nullable string in the user config file; null means nothing
 * stored.
 */
class ConfigPrefs(application: Application) : SharedPrefsStore(application, SharedPrefFiles.USER_CONFIG) {
    val userConfig: String? by stringPref(ConfigKey.CONFIG_DATA, null)
    val tweaks: String? by stringPref(ConfigKey.TWEAK_DATA, null)
    val headers: String? by stringPref(ConfigKey.HEADER_DATA, null)
    val flags: String? by stringPref(ConfigKey.FLAGS_DATA, null)
    val extendedOpenConfig: String? by stringPref(ConfigKey.EXTENDED_OPEN_CONFIG_DATA, null)
}
