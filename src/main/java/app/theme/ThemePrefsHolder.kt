/*
 * Holds a ThemePreferences provider that the theme listener and sync code call get() on.
 */
package app.theme

import app.theme2.ThemePreferences
import javax.inject.Provider

class ThemePrefsHolder(val themeSharedPreferences: Provider<ThemePreferences>)
