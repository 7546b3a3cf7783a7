/*
 * Stores the article font size and dark mode setting as int preferences in the APP_THEME
 * preferences file.
 */
package app.theme2

import android.app.Application
import app.prefs.listeners.SharedPrefsStore
import app.prefs.listeners.SharedPrefFiles

class ThemePreferences(context: Application) :
  SharedPrefsStore(context, SharedPrefFiles.APP_THEME) {

  var articleFontSize by intPref(ThemeKey.ARTICLE_FONT_SIZE, 1)
  var darkMode by intPref(ThemeKey.DARK_MODE, 1)
}
