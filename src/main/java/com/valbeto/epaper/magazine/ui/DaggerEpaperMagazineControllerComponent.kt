/*
 * Builds the magazine controller's view model from the core graph's login preferences and the
 * screen's link data. Callers go through builder(), set both the core component and the link, then
 * call build. inject then gives the fragment a memoized factory, which creates a new
 * MagazineControllerViewModel per request, each holding the same link data.
 */
package com.valbeto.epaper.magazine.ui

import androidx.lifecycle.ViewModelProvider
import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.holders.MagazineControllerViewModel
import app.login3.LoginRepository
import app.pipeline.LoginStatusUsecase
import com.valbeto.libraries.actions.data.EpaperMagazineControllerDeepLinkData
import com.valbeto.libraries.core.login.LoginLocalDataSource
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers

/**
 * The magazine controller's graph (written by hand from MagazineControllerFragment, as the other
 * screens' components): MagazineControllerViewModel over the login state and the screen's link.
 */
class DaggerEpaperMagazineControllerComponent private constructor(
    graph: DependencyGraph,
    deepLinkData: EpaperMagazineControllerDeepLinkData,
) {
    private val viewModelProvider: Provider<MagazineControllerViewModel> = Provider {
        MagazineControllerViewModel(
            LoginStatusUsecase(LoginRepository(LoginLocalDataSource { graph.loginPreferences() }), Dispatchers.IO),
            deepLinkData,
        )
    }

    private val viewModelFactoryProvider: Provider<ViewModelProvider.Factory> = DoubleCheck.provider(
        Provider { ViewModelFactory(mapOf(MagazineControllerViewModel::class.java to viewModelProvider)) },
    )

    fun inject(fragment: MagazineControllerFragment) {
        fragment.viewModelFactory = viewModelFactoryProvider.get()
    }

    /**
     * Internal constructor: outside this module a builder is reachable only through the
     * companion's builder().
     */
    class Builder internal constructor() {
        private var coreComponent: CoreComponent? = null
        private var deepLinkData: EpaperMagazineControllerDeepLinkData? = null

        /**
         * Setters return the builder so calls chain, and each throws at once on a null argument
         * rather than waiting for build.
         */
        fun coreComponent(component: CoreComponent) = apply { coreComponent = Preconditions.checkNotNull(component) }

        /** The screen's link (the role the merged module class played here). */
        fun deepLinkData(data: EpaperMagazineControllerDeepLinkData) = apply { deepLinkData = Preconditions.checkNotNull(data) }

        fun build(): DaggerEpaperMagazineControllerComponent {
            // build throws if either setter was never called.
            Preconditions.checkBuilderRequirement(coreComponent, CoreComponent::class.java)
            Preconditions.checkBuilderRequirement(deepLinkData, EpaperMagazineControllerDeepLinkData::class.java)
            // The core component must also be a DependencyGraph, or this cast throws
            // ClassCastException. The non-null assertion cannot fail after the checks above.
            return DaggerEpaperMagazineControllerComponent(coreComponent as DependencyGraph, deepLinkData!!)
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
