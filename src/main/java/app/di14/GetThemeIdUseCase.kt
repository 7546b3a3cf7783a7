/*
 * Returns the stored darkMode value as an Int. It takes the theme holder's local data source, gets
 * its preferences object from the provider and casts it to ThemePreferences.
 */
package app.di14

import app.core.usecase.SuspendUseCase
import app.theme2.ThemePreferences
import app.theme5.ThemeHolder
import kotlinx.coroutines.CoroutineDispatcher

class GetThemeIdUseCase(
    private val appThemeRepository: ThemeHolder,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Int>(dispatcher) {

    override suspend fun execute(params: Unit): Int {
        val provider = appThemeRepository.appThemeLocalDataSource.appThemeSharedPreferences
        val prefs = provider.get() as ThemePreferences
        return prefs.darkMode
    }
}
