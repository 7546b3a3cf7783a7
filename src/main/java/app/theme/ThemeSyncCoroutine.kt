/*
 * Streams the dark-mode setting into a producer. It first sends the current value, then registers
 * a change listener, and unregisters that listener when the channel closes.
 */
package app.theme

import app.result.Success
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun syncThemeOnce(
    themeFlow: ProducerScope<Success<Int>>,
    themeHolder: ThemePrefsHolder,
    prefsHolder: ThemePrefsHolder
) {
    val initialTheme = prefsHolder.themeSharedPreferences.get().darkMode
    // The send suspends until it is received, so the initial value is delivered before any change
    // can arrive.
    themeFlow.send(Success(initialTheme))
    val prefListener = ThemePrefChangeListener(themeFlow, prefsHolder)
    themeHolder.themeSharedPreferences.get().observeChanges(prefListener)
    // The listener stays registered until the producer's channel is closed or cancelled.
    themeFlow.awaitClose {
        themeHolder.themeSharedPreferences.get().removeListener(prefListener)
    }
}
