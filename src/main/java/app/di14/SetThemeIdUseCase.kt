/*
 * Writes an Int into ThemePreferences.darkMode. execute only forwards its parameter to setThemeId,
 * which callers may also call directly. Each write calls the provider again and casts its result
 * to ThemePreferences.
 */
package app.di14

import app.core.usecase.SuspendUseCase
import app.theme2.ThemePreferences
import app.theme5.ThemeHolder
import kotlinx.coroutines.CoroutineDispatcher

class SetThemeIdUseCase(
    private val appThemeRepository: ThemeHolder,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Int, Unit>(dispatcher) {

    suspend fun setThemeId(newTheme: Int) {
        val provider = appThemeRepository.appThemeLocalDataSource.appThemeSharedPreferences
        val prefs = provider.get() as ThemePreferences
        prefs.darkMode = newTheme
    }

    override suspend fun execute(params: Int) {
        val newTheme = params
        setThemeId(newTheme)
    }
}
