/*
 * Builds SubscriptionViewModel by hand from the core graph and hands it out through a
 * ViewModelFactory keyed by that class. Call builder(), set both the context and the core
 * component, then call build(). viewModelFactory() can then be called repeatedly, and all the view
 * models it makes share one subscription status repository. Every use case runs on Dispatchers.IO.
 */
package com.valbeto.features.subscription.ui

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.login3.LoginRepository
import app.login3.LoginStatusUseCase
import app.subscription4.GetSubscriptionStateUseCase
import app.subscription4.ObserveSubscriptionStatusUseCase
import com.valbeto.libraries.core.login.LoginLocalDataSource
import com.valbeto.ui.transientSubscriptionStatusRepository
import kotlinx.coroutines.Dispatchers
import subscription2.SubscriptionViewModel

/**
 * The offer controller's graph over the core component (written by hand from SubscriptionViewModel's
 * constructor, whose R8-merged Dagger factory is the SubscriptionViewModel kind of
 * epaper.subscription.intro.ServiceFactory): the login state and the subscription status (its billing
 * service answers through the stand-in), and one view model factory for SubscriptionViewModel.
 */
internal class DaggerOfferControllerComponent private constructor(
    private val context: Context,
    private val graph: DependencyGraph,
) {
    private val io = Dispatchers.IO

    /**
     * Lazy, so the repository is created on first use and then shared by both subscription use
     * cases and by every later factory.
     */
    private val subscriptionStatusRepository by lazy { transientSubscriptionStatusRepository(context, graph) }

    fun viewModelFactory(): ViewModelProvider.Factory {
        // The lambda runs on every get(), so each request builds a new SubscriptionViewModel with
        // a new login chain.
        val subscription = javax.inject.Provider {
            SubscriptionViewModel(
                LoginStatusUseCase(LoginRepository(LoginLocalDataSource { graph.loginPreferences() }), io),
                GetSubscriptionStateUseCase(subscriptionStatusRepository, io),
                ObserveSubscriptionStatusUseCase(subscriptionStatusRepository, io),
            )
        }
        return ViewModelFactory(mapOf(SubscriptionViewModel::class.java to subscription))
    }

    class Builder internal constructor() {
        private var context: Context? = null
        private var coreComponent: CoreComponent? = null

        fun coreComponent(coreComponent: CoreComponent) = apply { this.coreComponent = coreComponent }

        /**
         * Only the application context is kept, so the component never holds an Activity.
         */
        fun context(context: Context) = apply { this.context = context.applicationContext }

        /**
         * build throws IllegalStateException if either setter was skipped, and the cast requires
         * the core component to also be a DependencyGraph.
         */
        fun build() = DaggerOfferControllerComponent(
            checkNotNull(context) { "Context must be set" },
            checkNotNull(coreComponent) { "CoreComponent must be set" } as DependencyGraph,
        )
    }

    companion object {
        fun builder() = Builder()
    }
}
