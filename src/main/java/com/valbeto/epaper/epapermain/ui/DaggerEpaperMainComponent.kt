/*
 * Wires the e-paper home's access view model from a per-component EpaperGraph and the core graph's
 * login preferences. inject gives the fragment one memoized factory. Each view model that factory
 * creates gets new use cases over the graph's shared data sources and subscription repository.
 */
package com.valbeto.epaper.epapermain.ui

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.login3.LoginRepository
import app.model2.Timestamp
import app.pipeline.EpaperAvailabilityUsecase
import app.pipeline.LoginStatusUsecase
import app.pipeline.SubscriptionNewUserUsecase
import com.valbeto.libraries.core.login.LoginLocalDataSource
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import epaper.ui.EpaperAccessViewModel
import kotlinx.coroutines.Dispatchers

/**
 * The e-paper home's graph (EpaperMainFragment): EpaperAccessViewModel over the selected cities,
 * the login state and the subscription status.
 */
class DaggerEpaperMainComponent(context: Context, graph: DependencyGraph) {
    private val epaper = EpaperGraph(context, graph)

    private val accessViewModelProvider: Provider<EpaperAccessViewModel> = Provider {
        EpaperAccessViewModel(
            EpaperAvailabilityUsecase(epaper.dataSources, Dispatchers.IO),
            LoginStatusUsecase(LoginRepository(LoginLocalDataSource { graph.loginPreferences() }), Dispatchers.IO),
            SubscriptionNewUserUsecase(epaper.subscriptionStatusRepository, Dispatchers.IO),
            Timestamp(),
        )
    }

    private val viewModelFactoryProvider: Provider<ViewModelProvider.Factory> = DoubleCheck.provider(
        Provider { ViewModelFactory(mapOf(EpaperAccessViewModel::class.java to accessViewModelProvider)) },
    )

    fun inject(fragment: EpaperMainFragment) {
        fragment.viewModelFactory = viewModelFactoryProvider.get()
    }
}
