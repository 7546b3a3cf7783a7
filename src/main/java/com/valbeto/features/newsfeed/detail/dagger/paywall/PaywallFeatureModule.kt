/*
 * Dagger module that offers the screen info and app context passed to its constructor as bindings
 * to the graph.
 */
package com.valbeto.features.newsfeed.detail.dagger.paywall

import android.content.Context
import dagger.Module
import dagger.Provides
import app.screen3.ScreenInfo

@Module
class PaywallFeatureModule(
    private val screenInfo: ScreenInfo,
    private val appContext: Context,
) {
    @Provides
    fun provideScreenInfo() = screenInfo

    @Provides
    fun provideAppContext(): Context = appContext
}
