/*
 * Exposes the article font size preference as a one-off read and as a Flow that emits the current
 * size, then a fresh read whenever the theme preferences report a change to that key. A listener
 * is registered only while the flow is collected.
 */
package com.valbeto.features.newsfeed.detail.domain

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import app.prefs.listeners.SharedPrefListener
import app.theme2.ThemeKey
import app.theme2.ThemePreferences

class ArticleFontRepository(
    private val appThemeSharedPreferences: ThemePreferences,
) {
    // Emits the current value, then re-emits whenever the given key changes.
    private inline fun <T> getSharedPrefAsFlow(
        key: ThemeKey,
        crossinline getValue: () -> T,
    ): Flow<T> =
        callbackFlow {
            send(getValue())
            val sharedPrefsListener = object : SharedPrefListener {
                override fun onSharedPrefChanged(prefKey: String) {
                    if (key.key == prefKey) {
                        // trySend is used because the callback is not a suspend context; the value
                        // is dropped if the channel buffer is full.
                        trySend(getValue())
                    }
                }
            }
            appThemeSharedPreferences.observeChanges(sharedPrefsListener)
            // awaitClose keeps the flow open until the collector cancels, then unregisters the
            // listener so no further sends happen.
            awaitClose { appThemeSharedPreferences.removeListener(sharedPrefsListener) }
        }

    fun getFontSize() = appThemeSharedPreferences.articleFontSize

    fun getFontSizeAsFlow() =
        getSharedPrefAsFlow(ThemeKey.ARTICLE_FONT_SIZE) { appThemeSharedPreferences.articleFontSize }
}
