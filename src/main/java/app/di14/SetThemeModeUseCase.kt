/*
 * Writes an Int into ThemePreferences.articleFontSize, the same field GetThemeModeUseCase reads.
 * execute only forwards its parameter to setThemeMode, so both entry points store the value the
 * same way.
 */
package app.di14

import app.core.usecase.SuspendUseCase
import app.theme2.ThemePreferences
import app.theme5.ThemeHolder
import kotlinx.coroutines.CoroutineDispatcher

class SetThemeModeUseCase(
    private val appThemeRepository: ThemeHolder,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Int, Unit>(dispatcher) {

    suspend fun setThemeMode(newTheme: Int) {
        val provider = appThemeRepository.appThemeLocalDataSource.appThemeSharedPreferences
        val prefs = provider.get() as ThemePreferences
        prefs.articleFontSize = newTheme
    }

    override suspend fun execute(params: Int) {
        val newTheme = params
        setThemeMode(newTheme)
    }
}
