/*
 * Returns articleFontSize as this use case's Int result. The value comes from the same
 * ThemePreferences object that the theme holder's local data source provides, not from a separate
 * mode field.
 */
package app.di14

import app.core.usecase.SuspendUseCase
import app.theme2.ThemePreferences
import app.theme5.ThemeHolder
import kotlinx.coroutines.CoroutineDispatcher

class GetThemeModeUseCase(
    private val appThemeRepository: ThemeHolder,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Int>(dispatcher) {

    override suspend fun execute(params: Unit): Int {
        val provider = appThemeRepository.appThemeLocalDataSource.appThemeSharedPreferences
        val prefs = provider.get() as ThemePreferences
        return prefs.articleFontSize
    }
}
