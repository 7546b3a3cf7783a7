/*
 * Builds the category preference screen's view model factory. The fluent Builder records three
 * inputs, and build() stops if any of them is missing. FragmentBindingComponent then wires the API
 * and the local store into one repository, and the preferences and FTUE session data into one
 * FtueManager. It passes both to CategoryPreferenceViewModel together with the UI module's screen
 * info, deep link data and context.
 */
package com.valbeto.features.categorypreference.ui

import androidx.lifecycle.ViewModelProvider
import app.coroutines2.CysaTraSources
import app.database.CategoryPreferenceStore
import app.dbcomponent.DatabaseComponentImpl
import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.screen.ScreenReporter
import articles.ArticleFetcher
import category.prefs.CysaTraApi
import category.prefs.CysaTraRepository
import cysatra.CategoryPreferenceViewModel
import dagger.internal.Provider
import di.UiModule
import ftue.FtueManager
import kotlinx.coroutines.Dispatchers
import network.NetworkModule
import usecase.CategoryPrefProfileFtueUseCase
import usecase.CategoryPrefTabFtueUseCase
import usecase.FetchCategoriesPrefUseCase
import usecase.PostCategoriesUseCase

/**
 * The category preference screen's graph, as CategoryPreferenceFragment builds it:
 * DaggerFragmentBindingComponent.builder().coreDataComponent(..).networkModule(..).uiModule(..)
 * .build().baseViewModelFactoryProvider.get().
 */
class DaggerFragmentBindingComponent private constructor() {
    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }

    class Builder {
        private var coreComponent: CoreComponent? = null
        private var networkModule: NetworkModule? = null
        private var uiModule: UiModule? = null

        /**
         * Each setter returns the builder through apply, so calls can be chained in any order; a
         * later call overwrites an earlier one.
         */
        fun coreDataComponent(coreComponent: CoreComponent) = apply { this.coreComponent = coreComponent }

        fun networkModule(networkModule: NetworkModule) = apply { this.networkModule = networkModule }

        fun uiModule(uiModule: UiModule) = apply { this.uiModule = uiModule }

        /**
         * checkNotNull throws IllegalStateException with the given message; for example, an unset
         * network module fails with "networkModule must be set".
         */
        fun build(): FragmentBindingComponent = FragmentBindingComponent(
            checkNotNull(coreComponent) { "coreDataComponent must be set" },
            checkNotNull(networkModule) { "networkModule must be set" },
            checkNotNull(uiModule) { "uiModule must be set" },
        )
    }
}

class FragmentBindingComponent(coreComponent: CoreComponent, networkModule: NetworkModule, uiModule: UiModule) {
    /**
     * Throws ClassCastException at construction, before anything is used, if the core component
     * isn't a DependencyGraph.
     */
    private val graph = coreComponent as DependencyGraph
    private val io = Dispatchers.IO

    /**
     * Made on first use and then kept, so the Retrofit API and the DAO are created once per
     * component and shared by the fetch and post use cases.
     */
    private val repository by lazy {
        CysaTraSources(
            CysaTraRepository(graph.retrofit().create(CysaTraApi::class.java)),
            CategoryPreferenceStore(DatabaseComponentImpl(networkModule, ArticleFetcher(13)).categoryPreferenceDao()),
        )
    }

    /**
     * One manager serves both FTUE use cases, and it too is made only on first use.
     */
    private val ftueManager by lazy {
        FtueManager(uiModule.provideFtueSharedPreferences(), graph.ftueSessionProps(), io)
    }

    /**
     * Each get() builds a new view model; only the lazy repository and manager are shared.
     */
    private val viewModelProvider = Provider {
        CategoryPreferenceViewModel(
            FetchCategoriesPrefUseCase(repository, io),
            PostCategoriesUseCase(repository, io),
            CategoryPrefTabFtueUseCase(ftueManager, io),
            CategoryPrefProfileFtueUseCase(ftueManager, io),
            ScreenReporter(uiModule.provideScreenInfo()),
            uiModule.provideDeepLinkData(),
            uiModule.provideContext(),
        )
    }

    /**
     * Not memoized: every get() yields a new ViewModelFactory, keyed by the view model class.
     */
    val baseViewModelFactoryProvider: javax.inject.Provider<ViewModelProvider.Factory> = Provider {
        ViewModelFactory(linkedMapOf<Class<*>, javax.inject.Provider<*>>(CategoryPreferenceViewModel::class.java to viewModelProvider))
    }
}
