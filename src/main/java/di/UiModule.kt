/*
 * Supplies the category preference screen's graph with the values it was constructed with. Screen
 * info, context and deep-link data come back unchanged from their provide methods; only the FTUE
 * preferences are built per call.
 */
package di

import android.content.Context
import app.screen3.ScreenInfo
import com.valbeto.libraries.actions.data.CategoryPreferenceDeepLinkData
import ftue.FtueSharedPreferences

/**
 * Module of the category preference screen's graph: the screen's info, the application context
 * and the link it was opened with (the role of the R8-merged app.di7.ActivityWebViewFallbackBinding
 * kind 12, whose fields app.deeplink.DeepLinkProvider hands out).
 */
class UiModule(
    val screenInfo: ScreenInfo,
    val context: Context,
    val deepLinkData: CategoryPreferenceDeepLinkData,
) {
    /**
     * Returns whatever context was passed in; nothing here converts it to the application context.
     */
    fun provideContext(): Context = context

    fun provideDeepLinkData(): CategoryPreferenceDeepLinkData = deepLinkData

    /** A new FtueSharedPreferences on every call. */
    fun provideFtueSharedPreferences(): FtueSharedPreferences = FtueSharedPreferences(context)

    fun provideScreenInfo(): ScreenInfo = screenInfo
}
