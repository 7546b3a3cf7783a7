package app.theme

import app.prefs.listeners.SharedPrefListener
import app.theme2.ThemeKey
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The article font size setting: its value now, then each new value while collected (the web
 * pages read it to size their text).
 */
fun ThemePrefsHolder.observeArticleFontSize(): Flow<Int> = callbackFlow {
    val prefs = themeSharedPreferences.get()
    send(prefs.articleFontSize)
    val listener = object : SharedPrefListener {
        override fun onSharedPrefChanged(prefKey: String) {
            if (prefKey == ThemeKey.ARTICLE_FONT_SIZE.getKey()) trySend(prefs.articleFontSize)
        }
    }
    prefs.observeChanges(listener)
    awaitClose { prefs.removeListener(listener) }
}
