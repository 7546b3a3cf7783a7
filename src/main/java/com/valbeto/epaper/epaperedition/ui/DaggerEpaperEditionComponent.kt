/*
 * Builds the edition pages' graph on top of a per-component EpaperGraph. The factory casts the
 * core component to DependencyGraph. The component lazily assembles EditionDataSources from that
 * graph's remote source, its subscription local source and its first-use manager. inject gives the
 * fragment a memoized ViewModelFactory, and each view model it creates gets new use cases, paths
 * and a new notification helper.
 */
package com.valbeto.epaper.epaperedition.ui

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.di5.EpaperViewModel
import app.epaper2.EditionDataSources
import app.epaper3.ObserveEditionsByDate
import app.epaper3.ObserveEditionsByDateLatest
import app.model2.Timestamp
import com.valbeto.epaper.epapermain.ui.EpaperGraph
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import epaper.support.DownloadFilePaths
import epaper.support.EpaperNotificationHelper
import kotlinx.coroutines.Dispatchers

/**
 * The edition pages' graph, as EpaperDetailFragment builds it:
 * DaggerEpaperEditionComponent.factory().create(coreComponent, appContext).inject(fragment).
 * EpaperViewModel over the edition use cases (the e-paper and the magazine route of EditionFetcher),
 * the page files' paths, the session's open time and the download notification.
 */
class DaggerEpaperEditionComponent private constructor() {
    companion object {
        @JvmStatic
        fun factory(): Factory = Factory()
    }

    class Factory {
        fun create(coreComponent: CoreComponent, context: Context): EpaperEditionComponent =
            EpaperEditionComponent(context, coreComponent as DependencyGraph)
    }

    class EpaperEditionComponent internal constructor(context: Context, graph: DependencyGraph) {
        private val epaper = EpaperGraph(context, graph)
        /**
         * Taken once per component, so every EpaperViewModel this component creates, including one
         * recreated later, sees the same millis.
         */
        private val sessionProps = Timestamp().apply { millis = System.currentTimeMillis() }

        /**
         * Lazy, so EpaperGraph's data sources and subscription repository are built only when the
         * first view model is created. From then on both edition use cases share this one
         * instance.
         */
        private val editionSources: EditionDataSources by lazy {
            EditionDataSources(
                epaper.dataSources.epaperRemoteDataSource,
                epaper.subscriptionStatusRepository.subscriptionCommonLocalDataSource,
                epaper.ftueManager,
            )
        }

        private val epaperViewModelProvider: Provider<EpaperViewModel> = Provider {
            EpaperViewModel(
                epaper.appContext,
                ObserveEditionsByDateLatest(editionSources, Dispatchers.IO),
                ObserveEditionsByDate(editionSources, Dispatchers.IO),
                DownloadFilePaths(epaper.appContext),
                sessionProps,
                EpaperNotificationHelper(epaper.appContext),
            )
        }

        private val viewModelFactoryProvider: Provider<ViewModelProvider.Factory> = DoubleCheck.provider(
            Provider { ViewModelFactory(mapOf(EpaperViewModel::class.java to epaperViewModelProvider)) },
        )

        fun inject(fragment: EpaperDetailFragment) {
            fragment.viewModelFactory = viewModelFactoryProvider.get()
        }
    }
}
