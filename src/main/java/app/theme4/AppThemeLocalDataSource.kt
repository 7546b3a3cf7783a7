/*
 * Exposes theme preferences through a Provider, whose get() callers invoke at each read.
 */
package app.theme4

import app.theme2.ThemePreferences
import javax.inject.Provider

class AppThemeLocalDataSource(val appThemeSharedPreferences: Provider<ThemePreferences>)
