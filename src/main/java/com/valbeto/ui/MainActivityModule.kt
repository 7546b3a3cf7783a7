/*
 * Reads remote-config keys through FeatureResolver on every call and turns them into
 * MainActivity's config objects. Nothing is cached. A flag is on only when its value is exactly
 * true, so null or a non-Boolean counts as off. For the update prompt, a missing type becomes
 * "none", and the interval keeps only a number's whole part: 2.9 gives 2, and a non-number gives
 * 1.
 */
package com.valbeto.ui

import android.content.Context
import app.config.EpaperConfig
import app.config.TabConfig
import app.features2.FeatureResolver
import app.main.PromptConfig
import app.remoteconfig.AppConfigKey

/** The remote-config values that MainActivity is injected with. */
object MainActivityModule {
    /** The tab switches: the video tab is hidden while home_hideVideoTab is on. */
    fun provideTabConfig(): TabConfig =
        TabConfig(FeatureResolver.resolve(AppConfigKey.homeHideVideoTab) == true)

    /** Epaper pages are kept out of screenshots while isEpaperScreenShotDisabled is on. */
    fun provideEpaperConfig(): EpaperConfig =
        EpaperConfig(FeatureResolver.resolve(AppConfigKey.isEpaperScreenShotDisabled) == true)

    /** The in-app update prompt: its type ("flexible", "immediate", "none") and interval in days. */
    fun providePromptConfig(): PromptConfig =
        PromptConfig(
            FeatureResolver.resolve(AppConfigKey.inAppUpdateType)?.toString() ?: "none",
            (FeatureResolver.resolve(AppConfigKey.inAppUpdateIntervalInDays) as? Number)?.toLong() ?: 1L,
        )

    /**
     * Returns the shared Glide-backed cache, typed as the ImageLoader interface.
     */
    fun provideImageCache(context: Context): app.image2.ImageLoader =
        app.image2.GlideImageCache.getInstance(context)
}
