/*
 * Builds the crop screen's objects without a generated graph. The factory wraps the application
 * context in a component, and inject gives the fragment two things: one ViewModelFactory, memoized
 * by DoubleCheck, and a new notification helper. The factory maps EpaperViewModel2 to an unscoped
 * provider. Only the application context is held, so the component does not keep the caller's
 * context alive.
 */
package com.valbeto.epaper.epaperedition.ui

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.di11.CoreComponent
import app.di11.ViewModelFactory
import app.di5.EpaperViewModel2
import app.model2.Timestamp
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import epaper.support.DownloadFilePaths
import epaper.support.EpaperNotificationHelper

/**
 * The crop screen's graph, as EpaperCropFragment builds it:
 * DaggerEpaperCropComponent.factory().create(coreComponent, appContext).inject(fragment).
 * EpaperViewModel2 loads the page image (over the page files' paths, as the edition pages do), and
 * the download notification reports a saved PDF.
 */
class DaggerEpaperCropComponent private constructor() {
    companion object {
        @JvmStatic
        fun factory(): Factory = Factory()
    }

    class Factory {
        fun create(coreComponent: CoreComponent, context: Context): EpaperCropComponent =
            EpaperCropComponent(context.applicationContext)
    }

    class EpaperCropComponent internal constructor(private val appContext: Context) {
        /**
         * Unscoped: every get builds a new view model with new DownloadFilePaths and a Timestamp
         * stamped at that moment, not when the component was created.
         */
        private val epaperViewModel2Provider: Provider<EpaperViewModel2> = Provider {
            EpaperViewModel2(DownloadFilePaths(appContext), Timestamp().apply { millis = System.currentTimeMillis() })
        }

        private val viewModelFactoryProvider: Provider<ViewModelProvider.Factory> = DoubleCheck.provider(
            Provider { ViewModelFactory(mapOf(EpaperViewModel2::class.java to epaperViewModel2Provider)) },
        )

        fun inject(fragment: EpaperCropFragment) {
            fragment.viewModelFactory = viewModelFactoryProvider.get()
            fragment.fileSaver = EpaperNotificationHelper(appContext)
        }
    }
}
