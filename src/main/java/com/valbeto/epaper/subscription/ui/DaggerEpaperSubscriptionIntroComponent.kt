/*
 * Assembles the dependencies of the e-paper subscription intro screens, in the same way as the
 * expiry component. build() validates the builder fields, and the nested component derives
 * everything from one EpaperGraph and the root component's screen info. One factory serves two
 * view model classes. SubscriptionIntroViewModel2 and SubscriptionIntroViewModel take the same
 * arguments: a data use case and an order use case over the same subscription status repository,
 * plus telemetry. Telemetry is memoized per component, so both view models and their order use
 * cases report through one SubscriptionTelemetry, while each view model request builds new use
 * cases.
 */
package com.valbeto.epaper.subscription.ui

import androidx.lifecycle.ViewModelProvider
import app.dbcomponent.DatabaseComponentImpl
import app.device.TabletUtils
import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.subscription4.CreateOrderUseCase
import app.subscription7.SubscriptionTelemetry
import articles.ArticleFetcher
import com.valbeto.epaper.epapermain.ui.EpaperGraph
import component.RootComponent
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import epaper.subscription.intro.SubscriptionIntroDataUseCase
import epaper.subscription.intro.SubscriptionIntroViewModel
import epaper.subscription.intro.SubscriptionIntroViewModel2
import kotlinx.coroutines.Dispatchers

/**
 * The builder of the e-paper subscription intro's graph, as EpaperSubscriptionIntroFragment fills it
 * (the role of the merged component builder, kind 18): the screen (context and screen info), the core
 * component, the common module and the database component.
 */
class DaggerEpaperSubscriptionIntroComponent {
    var coreComponent: CoreComponent? = null
    var commonModule: ArticleFetcher? = null
    var rootComponent: RootComponent? = null
    var networkModule: DatabaseComponentImpl? = null

    fun build(): EpaperSubscriptionIntroComponent {
        // Fails with IllegalStateException when the core, root or network field is unset;
        // commonModule is not checked.
        Preconditions.checkBuilderRequirement(coreComponent, CoreComponent::class.java)
        Preconditions.checkBuilderRequirement(rootComponent, RootComponent::class.java)
        Preconditions.checkBuilderRequirement(networkModule, DatabaseComponentImpl::class.java)
        // A core component that isn't a DependencyGraph throws ClassCastException here.
        return EpaperSubscriptionIntroComponent(rootComponent!!, coreComponent as DependencyGraph)
    }

    /**
     * SubscriptionIntroViewModel2 (and the edition link intro's SubscriptionIntroViewModel) over the
     * e-paper's subscription status (whose billing service answers
     * through its stand-in) and the order use case, and the tablet check.
     */
    class EpaperSubscriptionIntroComponent internal constructor(rootComponent: RootComponent, graph: DependencyGraph) {
        private val epaper = EpaperGraph(rootComponent.context, graph)

        /**
         * DoubleCheck.provider memoizes: the first get() creates the telemetry, and every later
         * get() on this component returns that same object.
         */
        private val subscriptionTelemetryProvider: Provider<SubscriptionTelemetry> =
            DoubleCheck.provider(Provider { SubscriptionTelemetry(rootComponent.screenInfo) })

        private val introViewModelProvider: Provider<SubscriptionIntroViewModel2> = Provider {
            SubscriptionIntroViewModel2(
                SubscriptionIntroDataUseCase(epaper.subscriptionStatusRepository, Dispatchers.IO),
                CreateOrderUseCase(epaper.subscriptionStatusRepository, subscriptionTelemetryProvider.get(), Dispatchers.IO),
                subscriptionTelemetryProvider.get(),
            )
        }

        /** The edition link's intro (EpaperDetailSubscriptionIntroFragment) over the same use cases. */
        private val detailIntroViewModelProvider: Provider<SubscriptionIntroViewModel> = Provider {
            SubscriptionIntroViewModel(
                SubscriptionIntroDataUseCase(epaper.subscriptionStatusRepository, Dispatchers.IO),
                CreateOrderUseCase(epaper.subscriptionStatusRepository, subscriptionTelemetryProvider.get(), Dispatchers.IO),
                subscriptionTelemetryProvider.get(),
            )
        }

        val viewModelFactoryProvider: Provider<ViewModelProvider.Factory> = DoubleCheck.provider(
            Provider {
                // Capacity 2 matches the two entries; the keys are the classes that a
                // ViewModelProvider asks the factory for.
                val map = LinkedHashMap<Class<*>, javax.inject.Provider<*>>(2)
                map[SubscriptionIntroViewModel2::class.java] = introViewModelProvider
                map[SubscriptionIntroViewModel::class.java] = detailIntroViewModelProvider
                ViewModelFactory(map)
            },
        )

        val tabletUtilsProvider: Provider<TabletUtils> = Provider { TabletUtils() }
    }
}
