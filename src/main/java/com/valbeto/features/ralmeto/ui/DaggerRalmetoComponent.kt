/*
 * Assembles the horoscope page's graph. Builder collects the core component, three module objects,
 * a context and a resource module. build checks that each one is set and then creates
 * RalmetoComponentImpl. That implementation holds one memoised horoscope repository and a provider
 * that builds a view model on each request. injectFragment gives the fragment a ViewModelFactory
 * holding that provider, so the view model is only created once ViewModelProvider asks for it.
 * build must therefore run before the fragment is injected.
 */
package com.valbeto.features.ralmeto.ui

import android.content.Context
import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.lorsano.RalmetoViewModel
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import resources.ResourceModule

/** Builds the horoscope page's graph on the core component and injects RalmetoFragment. */
class DaggerRalmetoComponent private constructor() {

    class Builder internal constructor() {
        /**
         * Each field stays null until its setter runs; every setter returns the builder, so calls
         * can be chained.
         */
        private var coreComponent: CoreComponent? = null
        private var feedModule: FeedModule? = null
        private var articleNavigationModule: ArticleNavigationModule? = null
        private var ralmetoModule: RalmetoModule? = null
        private var context: Context? = null
        private var resourceModule: ResourceModule? = null

        fun coreComponent(coreComponent: CoreComponent) = apply { this.coreComponent = coreComponent }

        fun feedModule(feedModule: FeedModule) = apply { this.feedModule = feedModule }

        fun articleNavigationModule(articleNavigationModule: ArticleNavigationModule) =
            apply { this.articleNavigationModule = articleNavigationModule }

        fun ralmetoModule(ralmetoModule: RalmetoModule) = apply { this.ralmetoModule = ralmetoModule }

        fun context(context: Context) = apply { this.context = context }

        fun resourceModule(resourceModule: ResourceModule) = apply { this.resourceModule = resourceModule }

        /** Every part is required; one left unset makes build() throw. */
        fun build(): RalmetoComponent {
            // Dagger's checkBuilderRequirement throws IllegalStateException naming the missing
            // class when its value is null. The !! below therefore never see a null.
            Preconditions.checkBuilderRequirement(coreComponent, CoreComponent::class.java)
            Preconditions.checkBuilderRequirement(feedModule, FeedModule::class.java)
            Preconditions.checkBuilderRequirement(articleNavigationModule, ArticleNavigationModule::class.java)
            Preconditions.checkBuilderRequirement(ralmetoModule, RalmetoModule::class.java)
            Preconditions.checkBuilderRequirement(context, Context::class.java)
            Preconditions.checkBuilderRequirement(resourceModule, ResourceModule::class.java)
            return RalmetoComponentImpl(coreComponent!!, feedModule!!, articleNavigationModule!!, ralmetoModule!!, context!!)
        }
    }

    private class RalmetoComponentImpl(
        coreComponent: CoreComponent,
        feedModule: FeedModule,
        articleNavigationModule: ArticleNavigationModule,
        ralmetoModule: RalmetoModule,
        context: Context,
    ) : RalmetoComponent {
        /**
         * DoubleCheck.provider memoises the result. The first get() creates the repository under a
         * lock, and every later call returns that same instance. This holds precondition:
         * coreComponent must also be a DependencyGraph, or the cast throws on that first get().
         */
        private val horoscopeRepositoryProvider: Provider<horoscope.data.HoroscopeRepository> =
            DoubleCheck.provider(Provider {
                ralmetoModule.provideHoroscopeRepository(context, (coreComponent as DependencyGraph).retrofit())
            })

        /**
         * Not memoised: each get() builds a new RalmetoViewModel, but all of them use the single
         * repository above and the module's IO dispatcher.
         */
        private val ralmetoViewModelProvider: Provider<RalmetoViewModel> = Provider {
            RalmetoViewModel(
                ralmetoModule.provideGetRalmetoUseCase(horoscopeRepositoryProvider.get(), feedModule.provideDispatcher()),
                articleNavigationModule.provideRalmetoTelemetry(),
                articleNavigationModule.provideScreenInfo(),
            )
        }

        override fun injectFragment(fragment: RalmetoFragment) {
            // Injection only stores the factory; no view model or repository is created at this
            // point.
            fragment.viewModelFactory = ViewModelFactory(mapOf<Class<*>, javax.inject.Provider<*>>(RalmetoViewModel::class.java to ralmetoViewModelProvider))
        }
    }

    companion object {
        /**
         * Returns a fresh builder with every part unset.
         */
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
