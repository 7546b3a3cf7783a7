/*
 * Wires the edition link gate's view model. A new EpaperGraph per component supplies the
 * subscription status repository, and the login state is read through the core graph's login
 * preferences. The view model provider is unscoped while the factory around it is memoized.
 * Repeated inject calls therefore share one factory, which builds a new EpaperCropViewModel
 * whenever the ViewModelProvider asks for one.
 */
package com.valbeto.epaper.epaperedition.ui

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.epaper3.GetSubscriptionState
import app.login3.LoginRepository
import app.pipeline.LoginStatusUsecase
import bravizo.EpaperCropViewModel
import com.valbeto.epaper.epapermain.ui.EpaperGraph
import com.valbeto.libraries.core.login.LoginLocalDataSource
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers

/**
 * The edition link gate's graph (EpaperDetailControllerFragment; written by hand, as the other
 * screens' components): EpaperCropViewModel over the login state and the e-paper subscription
 * status, whose billing service answers through its stand-in.
 */
internal class DaggerEpaperDetailControllerComponent(context: Context, graph: DependencyGraph) {
    private val epaper = EpaperGraph(context, graph)

    private val viewModelProvider: Provider<EpaperCropViewModel> = Provider {
        EpaperCropViewModel(
            LoginStatusUsecase(LoginRepository(LoginLocalDataSource { graph.loginPreferences() }), Dispatchers.IO),
            GetSubscriptionState(epaper.subscriptionStatusRepository, Dispatchers.IO),
        )
    }

    private val viewModelFactoryProvider: Provider<ViewModelProvider.Factory> = DoubleCheck.provider(
        Provider { ViewModelFactory(mapOf(EpaperCropViewModel::class.java to viewModelProvider)) },
    )

    /**
     * Only the factory is set here; the fragment obtains its view model through it.
     */
    fun inject(fragment: EpaperDetailControllerFragment) {
        fragment.viewModelFactory = viewModelFactoryProvider.get()
    }
}
