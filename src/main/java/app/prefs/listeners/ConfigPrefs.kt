/*
 * Stores five nullable string values (config, tweak, header, flags and extended open-config data)
 * as read-write properties in the SharedPrefFiles.USER_CONFIG preference file, each with a null
 * default.
 */
package app.prefs.listeners

import android.app.Application

class ConfigPrefs(application: Application) : SharedPrefsStore(application, SharedPrefFiles.USER_CONFIG) {
    var configData: String? by stringPref(ConfigKey.CONFIG_DATA, null)
    var tweakData: String? by stringPref(ConfigKey.TWEAK_DATA, null)
    var headerData: String? by stringPref(ConfigKey.HEADER_DATA, null)
    var flagsData: String? by stringPref(ConfigKey.FLAGS_DATA, null)
    var extendedOpenConfigData: String? by stringPref(ConfigKey.EXTENDED_OPEN_CONFIG_DATA, null)
}
