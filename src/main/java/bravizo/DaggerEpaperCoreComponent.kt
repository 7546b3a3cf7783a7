/*
 * Builds one e-paper page's graph by hand: the Builder collects the modules, build checks them,
 * and buildViewModelFactory returns a factory that creates EpaperViewModel2. The factory maps the
 * EpaperViewModel2 class to a provider, so every view model it creates gets a fresh
 * DownloadFilePaths over the application context and a Timestamp of that moment.
 */
package bravizo

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.di11.CoreComponent
import app.di11.ViewModelFactory
import app.di5.EpaperViewModel2
import app.model2.Timestamp
import dagger.internal.Provider
import epaper.support.DownloadFilePaths
import network.NetworkModule

/**
 * One e-paper page's graph, as EpaperPageFragment builds it:
 * DaggerEpaperCoreComponent.builder().appComponent(core).networkModule(..).epaperModule(..).build(),
 * whose view-model factory makes EpaperViewModel2 over the page files' paths.
 */
class DaggerEpaperCoreComponent private constructor(private val epaperModule: EpaperModule) {
    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }

    class Builder {
        private var appComponent: CoreComponent? = null
        private var networkModule: NetworkModule? = null
        private var epaperModule: EpaperModule? = null

        fun appComponent(component: CoreComponent) = apply { appComponent = component }

        fun networkModule(module: NetworkModule) = apply { networkModule = module }

        fun epaperModule(module: EpaperModule) = apply { epaperModule = module }

        fun build(): DaggerEpaperCoreComponent {
            // build throws IllegalStateException when appComponent or epaperModule was not set;
            // networkModule is not checked, so a graph can be built without it.
            checkNotNull(appComponent) { "CoreComponent must be set" }
            return DaggerEpaperCoreComponent(checkNotNull(epaperModule) { "EpaperModule must be set" })
        }
    }

    fun buildViewModelFactory(): ViewModelProvider.Factory {
        // The provider captures only the application context, not the page's own context.
        val appContext = epaperModule.context.applicationContext
        val provider = Provider {
            // The timestamp is read when the provider runs, that is when the view model is
            // created, not when the factory is built.
            EpaperViewModel2(DownloadFilePaths(appContext), Timestamp().apply { millis = System.currentTimeMillis() })
        }
        return ViewModelFactory(mapOf(EpaperViewModel2::class.java to provider))
    }
}

/** The e-paper pages' module: the context their files and services are made from. */
class EpaperModule(val context: Context)
