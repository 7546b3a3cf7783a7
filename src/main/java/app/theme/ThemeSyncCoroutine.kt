package app.theme

import app.network.connection
import app.result.Success
import kotlinx.coroutines.channels.ProducerScope

/**
 * Emits the current dark mode once, then forwards later changes until the flow closes.
 */
suspend fun syncThemeOnce(
    themeFlow: ProducerScope<Success<Int>>,
    themeHolder: ThemePrefsHolder,
    prefsHolder: ThemePrefsHolder
) {
    val initialTheme = prefsHolder.themeSharedPreferences.get().darkMode
    themeFlow.send(Success(initialTheme))
    // Listens on prefsHolder but registers and unregisters through themeHolder.
    val prefListener = ThemePrefChangeListener(themeFlow, prefsHolder)
    themeHolder.themeSharedPreferences.get().registerListener(prefListener)
    // The block removes the listener so it is not kept after collection ends.
    connection(themeFlow) {
        themeHolder.themeSharedPreferences.get().unregisterListener(prefListener)
    }
}
