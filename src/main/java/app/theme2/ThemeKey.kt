/*
 * Theme preference keys; each constant hands its stored key string to the preference listeners
 * through getKey.
 */
package app.theme2

import app.prefs.listeners.KeyedPreference

/**
 * Keys of the app theme preferences.
 */
enum class ThemeKey(private val prefKey: String) : KeyedPreference {
    ARTICLE_FONT_SIZE("article_font_size"),
    DARK_MODE("dark_mode"),
    ;

    override fun getKey(): String = prefKey
}
