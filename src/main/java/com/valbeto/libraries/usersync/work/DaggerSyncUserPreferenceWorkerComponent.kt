/*
 * Assembles, by hand, the object graph that UserPreferenceSyncWorker needs. A caller gets a
 * Builder from builder(), sets both the application context and the core component, then calls
 * build(). After that, each inject(worker) builds a fresh SyncUserPreferenceCityOrderUseCase and
 * stores it on the worker. Nothing is cached between inject calls, so each one creates its own
 * database component, repository and syncer.
 */
package com.valbeto.libraries.usersync.work

import android.content.Context
import app.category.CategoryPreferenceStore
import app.dbcomponent.DatabaseComponentImpl
import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.location.data.LocationRepository
import app.network.OnboardingRepository
import app.prefs2.SharedPreferencesHolder
import app.usersync.UserCitySyncRepository
import app.usersync.api.SyncClient
import app.usersync.api.UserSyncApi
import articles.ArticleFetcher
import dagger.Lazy
import dagger.internal.Preconditions
import device.identity.DeviceIdProvider
import kotlinx.coroutines.Dispatchers
import network.NetworkModule
import sync.preferences.UserPreferenceSyncer
import usecase.SyncUserPreferenceCityOrderUseCase

/**
 * Builds the city-order sync use case from the core component (Retrofit, the preferences) and the
 * app database (city, state and order DAOs, category preferences).
 */
class DaggerSyncUserPreferenceWorkerComponent private constructor(
    private val application: Context,
    private val coreComponent: DependencyGraph,
) : SyncUserPreferenceWorkerComponent {

    private fun syncUserPreferenceCityOrderUseCase(): SyncUserPreferenceCityOrderUseCase {
        // Created anew on every call; its DAOs feed the category preference store and the location
        // repository below.
        val database = DatabaseComponentImpl(NetworkModule(application), ArticleFetcher(13))
        // One IO dispatcher is shared by the repository, the device id and onboarding sources, the
        // syncer and the use case.
        val io = Dispatchers.IO
        // The location and onboarding preferences are wrapped in Lazy, so they are fetched from
        // the core component only when get() is called, not while this graph is built.
        val repository = UserCitySyncRepository(
            io,
            SyncClient(coreComponent.retrofit().create(UserSyncApi::class.java)),
            CategoryPreferenceStore(database.categoryPreferenceDao()),
            LocationRepository(
                database.cityDataDao(),
                database.rajyaCityOrderDao(),
                database.rajyaDataDao(),
                Lazy { coreComponent.locationPreferences() },
            ),
            DeviceIdProvider(application, io),
            OnboardingRepository(Lazy { coreComponent.onboardingPreferences() }, io),
            ArticleFetcher(13),
        )
        return SyncUserPreferenceCityOrderUseCase(
            io,
            repository,
            UserPreferenceSyncer(io, SharedPreferencesHolder(coreComponent.userAccountPrefs())),
        )
    }

    override fun inject(worker: UserPreferenceSyncWorker) {
        worker.syncUserPreferenceCityOrderUseCase = syncUserPreferenceCityOrderUseCase()
    }

    class Builder internal constructor() {
        private var application: Context? = null
        private var coreComponent: CoreComponent? = null

        fun application(application: Context): Builder = apply { this.application = Preconditions.checkNotNull(application) }

        fun coreComponent(coreComponent: CoreComponent): Builder = apply { this.coreComponent = Preconditions.checkNotNull(coreComponent) }

        fun build(): SyncUserPreferenceWorkerComponent {
            Preconditions.checkBuilderRequirement(application, Context::class.java)
            Preconditions.checkBuilderRequirement(coreComponent, CoreComponent::class.java)
            // Both checks above throw when a setter was skipped, so application!! cannot fail
            // here; the cast throws ClassCastException if the core component given is not also a
            // DependencyGraph.
            return DaggerSyncUserPreferenceWorkerComponent(application!!, coreComponent as DependencyGraph)
        }
    }

    companion object {
        /**
         * Lets Java callers write DaggerSyncUserPreferenceWorkerComponent.builder() without going
         * through Companion.
         */
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
