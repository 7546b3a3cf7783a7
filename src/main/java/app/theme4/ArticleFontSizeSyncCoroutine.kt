/*
 * Turns the article font size preference into a Flow: it emits the current size first, then
 * registers a ThemePrefChangeListener that holds this producer scope, and removes that listener
 * once collection ends.
 */
package app.theme4

import app.theme.ThemePrefChangeListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import app.result.Success

class ArticleFontSizeSyncCoroutine(private val articleFontSizeDataSource: AppThemeLocalDataSource,private val appThemeDataSource: AppThemeLocalDataSource,){

    /**
     * Each collection runs this block anew, so each collector gets its own listener.
     */
    suspend operator fun invoke(): Flow<Success<Int>> = callbackFlow {
        send(Success(articleFontSizeDataSource.appThemeSharedPreferences.get().articleFontSize)) // Emit the current value immediately

        // Create the listener
        val articleFontSizeListener = ThemePrefChangeListener(this, articleFontSizeDataSource)

        // Register the listener with the theme preferences
        appThemeDataSource.appThemeSharedPreferences.get().observeChanges(articleFontSizeListener)

        // Suspends until the collector cancels; the listener is then removed so the preferences
        // stop referencing this closed scope.
        awaitClose {
            appThemeDataSource.appThemeSharedPreferences.get().removeListener(articleFontSizeListener)
        }
    }
}
