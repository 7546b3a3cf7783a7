/*
 * Builds the magazine screen's graph from a core component, a context module and a MagazineModule
 * supplied through the builder. The repository is memoized, so every MagazineViewModel this
 * component creates reads through one MagazineRepository. That repository sits over the epaper
 * database's magazine DAO and a Retrofit MagazineApi. inject gives the fragment one memoized
 * factory plus a new TabletUtils on each call.
 */
package com.valbeto.epaper.magazine.ui

import androidx.lifecycle.ViewModelProvider
import app.context.ContextModule
import app.device.TabletUtils
import app.di11.CoreComponent
import app.di11.DependencyGraph as CoreComponentImpl
import app.di11.ViewModelFactory
import app.holders.MagazineViewModel
import coroutines.CoroutineDispatchers
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import epaperroom.EpaperDatabaseCompanion
import com.valbeto.epaper.commons.epaperdb.EpaperDatabase
import injection.MagazineModule
import magazine.MagazineApi
import magazine.MagazineLocalDataSource
import magazine.MagazineRemoteDataSource
import magazine.MagazineRepository
import magazine2.MagazineFlowUseCase

/**
 * The magazine screen's graph: MagazineViewModel over the magazine repository (the epaper
 * database's magazine DAO and the magazine API of the core rest client), and the device helper.
 */
class DaggerMagazineComponent private constructor(
    coreComponent: CoreComponent,
    contextModule: ContextModule,
    magazineModule: MagazineModule,
) {
    /**
     * DoubleCheck memoizes this provider, so the database lookup and the API creation run only on
     * the first get, and concurrent first gets still yield a single repository.
     */
    private val magazineRepositoryProvider: Provider<MagazineRepository> = DoubleCheck.provider(
        Provider {
            // The database comes from the MagazineModule's context, not from the context module.
            val database: EpaperDatabase = EpaperDatabase.Companion.getDatabase(magazineModule.context)
            MagazineRepository(
                MagazineLocalDataSource(database.magazineDao),
                MagazineRemoteDataSource((coreComponent as CoreComponentImpl).retrofit().create(MagazineApi::class.java)),
            )
        },
    )
    /**
     * Unscoped: each get creates a new view model and use case over the shared repository, and
     * every one receives the module's link data.
     */
    private val magazineViewModelProvider: Provider<MagazineViewModel> = Provider {
        MagazineViewModel(
            magazineModule.context,
            MagazineFlowUseCase(magazineRepositoryProvider.get(), CoroutineDispatchers.ioDispatcher),
            magazineModule.deepLinkData,
        )
    }
    private val viewModelFactoryProvider: Provider<ViewModelProvider.Factory> = DoubleCheck.provider(
        Provider {
            // Capacity 1 matches the single view model class registered.
            val map = LinkedHashMap<Class<*>, javax.inject.Provider<*>>(1)
            map[MagazineViewModel::class.java] = magazineViewModelProvider
            ViewModelFactory(map)
        },
    )

    fun inject(fragment: MagazineFragment) {
        fragment.viewModelFactory = viewModelFactoryProvider.get()
        // A new TabletUtils on each inject, with no provider in between.
        fragment.deviceUtils = TabletUtils()
    }

    class Builder {
        private var coreComponent: CoreComponent? = null
        private var contextModule: ContextModule? = null
        private var magazineModule: MagazineModule? = null

        fun coreComponent(coreComponent: CoreComponent) = apply { this.coreComponent = Preconditions.checkNotNull(coreComponent) }

        fun contextModule(contextModule: ContextModule) = apply { this.contextModule = Preconditions.checkNotNull(contextModule) }

        fun magazineModule(magazineModule: MagazineModule) = apply { this.magazineModule = Preconditions.checkNotNull(magazineModule) }

        /**
         * build throws unless all three were set; each setter has already rejected null.
         */
        fun build(): DaggerMagazineComponent {
            Preconditions.checkBuilderRequirement(coreComponent, CoreComponent::class.java)
            Preconditions.checkBuilderRequirement(contextModule, ContextModule::class.java)
            Preconditions.checkBuilderRequirement(magazineModule, MagazineModule::class.java)
            return DaggerMagazineComponent(coreComponent!!, contextModule!!, magazineModule!!)
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
