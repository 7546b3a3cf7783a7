/*
 * getKey lowercases the constant name, so USER_CONFIG_UPDATED is stored as user_config_updated.
 */
package home

import app.prefs.listeners.KeyedPreference

/** Keys of HomeSharedPreferences (home preferences file). */
enum class HomePreferenceKey : KeyedPreference {
    USER_CONFIG_UPDATED,
    ;

    override fun getKey(): String = name.lowercase()
}
