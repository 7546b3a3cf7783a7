/*
 * Assembles the dependencies of the subscription-expiry screen. The outer class is a mutable
 * builder whose fields are set one by one; build() checks them and passes the root and core
 * components to the nested component. The nested component makes one EpaperGraph per instance and
 * takes its subscription status repository to build the expiry use case, which runs on the IO
 * dispatcher. Callers read viewModelFactoryProvider and tabletUtilsProvider. The factory is
 * created once, on its first get(), and maps the view model class to a provider that builds a
 * fresh view model on every request.
 */
package com.valbeto.epaper.subscription.ui

import androidx.lifecycle.ViewModelProvider
import app.dbcomponent.DatabaseComponentImpl
import app.device.TabletUtils
import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.subscription7.SubscriptionTelemetry
import articles.ArticleFetcher
import com.valbeto.epaper.epapermain.ui.EpaperGraph
import component.RootComponent
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import epaper.subscription.intro.SubscriptionExpireDataUseCase
import epaper.subscription.intro.SubscriptionExpireViewModel
import kotlinx.coroutines.Dispatchers

/**
 * The builder of the e-paper subscription-expiry screen's graph, as EpaperSubscriptionExpireFragment
 * fills it (the role of the merged component builder, kind 18): the screen (context and screen info),
 * the core component, the common module and the database component.
 */
class DaggerEpaperSubscriptionExpireComponent {
    var coreComponent: CoreComponent? = null
    var commonModule: ArticleFetcher? = null
    var rootComponent: RootComponent? = null
    var networkModule: DatabaseComponentImpl? = null

    fun build(): EpaperSubscriptionExpireComponent {
        // checkBuilderRequirement throws IllegalStateException naming the missing type, so build()
        // fails if the core, root or network field is null; commonModule may stay null.
        Preconditions.checkBuilderRequirement(coreComponent, CoreComponent::class.java)
        Preconditions.checkBuilderRequirement(rootComponent, RootComponent::class.java)
        Preconditions.checkBuilderRequirement(networkModule, DatabaseComponentImpl::class.java)
        // The core component must also be a DependencyGraph, or the cast throws
        // ClassCastException. Only the root component and the graph reach the nested component.
        return EpaperSubscriptionExpireComponent(rootComponent!!, coreComponent as DependencyGraph)
    }

    /**
     * SubscriptionExpireViewModel over the e-paper's subscription status (whose billing service
     * answers through its stand-in), and the tablet check.
     */
    class EpaperSubscriptionExpireComponent internal constructor(rootComponent: RootComponent, graph: DependencyGraph) {
        private val epaper = EpaperGraph(rootComponent.context, graph)

        private val expireViewModelProvider: Provider<SubscriptionExpireViewModel> = Provider {
            SubscriptionExpireViewModel(
                SubscriptionExpireDataUseCase(epaper.subscriptionStatusRepository, Dispatchers.IO),
                SubscriptionTelemetry(rootComponent.screenInfo),
            )
        }

        val viewModelFactoryProvider: Provider<ViewModelProvider.Factory> = DoubleCheck.provider(
            Provider {
                val map = LinkedHashMap<Class<*>, javax.inject.Provider<*>>(1)
                map[SubscriptionExpireViewModel::class.java] = expireViewModelProvider
                ViewModelFactory(map)
            },
        )

        /**
         * Nothing is cached here: every get() makes a new TabletUtils.
         */
        val tabletUtilsProvider: Provider<TabletUtils> = Provider { TabletUtils() }
    }
}
