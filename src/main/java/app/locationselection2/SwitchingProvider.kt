/*
 * Acts as a Provider whose get uses a fixed integer index to decide what to build from a single
 * dependencies value: view models, stores, data sources, API clients made through an
 * ApiServiceFactory, or values read off holders. The index is fixed at construction, so an
 * instance always takes the same branch, and the dependency must have the type that branch casts
 * to. Providers can nest, because indexes 17 and 18 take another SwitchingProvider as their
 * dependency.
 */
package app.locationselection2

import android.content.Context
import app.article.CacheExpiryUseCase
import app.auth.AuthApi
import app.util.Preconditions as ProvisionChecks
import app.city.CountryApi
import app.config.ConfigApi
import app.context.ApplicationHolder
import app.context2.ContextHolder
import app.core.ApiServiceFactory
import app.core.DataHolder
import app.database.CategoryPreferenceDao
import app.database.CategoryPreferenceStore
import app.datasource.DataRepository
import app.db.DatabaseProvider
import app.di.ConstantSupplier
import app.di.InstanceSupplier
import app.di8.ServiceProvider
import app.dispatchers.DispatcherProvider
import app.domain.FetchDataUseCase
import app.epaper.EpaperDeepLinkModule
import app.explore.usecase.ExploreDeepLinkUseCase
import app.feed.api.FeedApi
import app.flow.continuations.ClearGpsLocationUseCase
import app.flow.continuations.ClearGpsLocationUseCaseProvider
import app.hilt.AppContextModule
import app.inject.ComponentProvider
import app.di.ModuleSupplier
import app.notification2.NewsFeedNotificationLocalDatasource
import app.notification2.NotificationActivityRepository
import app.notification2.NotificationActivityViewModel
import app.notification2.NotificationRepository
import app.notification3.NotificationTokenStore
import app.prefs.PreferenceStoreProvider
import app.providers.DataSourceProvider
import app.providers.ServiceFactoryProvider
import app.resources.ResourceModule
import app.session.providers.FtueDataSourceHolder
import app.state.StateHolder
import app.storage.NotificationDao
import app.store.PreferenceStore
import app.subscription3.SubscriptionService
import app.sync3.SignalLatch
import app.util.MagazineDao
import app.video.api.VideoApi
import app.widget3.SeriesWidgetHolder
import category.prefs.CysaTraApi
import com.valbeto.libraries.actions.data.EpaperMagazineControllerDeepLinkData
import com.valbeto.libraries.actions.data.VideoFeedDeepLinkData
import data.series.SeriesWidgetDaoImpl
import kotlinx.coroutines.CoroutineDispatcher
import magazine.MagazineApi
import magazine.MagazineLocalDataSource
import provider.InstanceFactory
import provider.LazyProviders
import provider.Provider
import app.time.RelativeTimeFormatter
import userprofile.UserProfileApi

/**
 * Whoever builds the provider must pair the dependency with the index whose branch expects that
 * type. The secondary constructor discards its first argument and passes the factory on as the
 * dependency.
 */
class SwitchingProvider<T>(private val dependencies: Any?, private val index: Int) :
    Provider<T> {

    // The first argument is not kept; only the factory and the index are.
    constructor(component: Any?, factory: InstanceFactory?, index: Int) : this(factory, index)

    /**
     * Nothing is cached, so branches that call a constructor return a new object on every call.
     */
    override fun get(): T {
        // A dependency of the wrong type for the index makes the first cast throw
        // ClassCastException. The final cast to T is unchecked, so a mismatch with the caller's T
        // only shows up where the result is used.
        return when(index) {
            0 ->
                RajyaSelectionViewModel(
                    (dependencies as ClearGpsLocationUseCaseProvider).get() as ClearGpsLocationUseCase,
                ) as T
            1 -> {
                // Index 1 returns the DataHolder's value after passing it through checkProvided. A
                // null value, or a value of another type, fails at this cast.
                val deepLinkData = (dependencies as DataHolder).value as VideoFeedDeepLinkData
                ProvisionChecks.checkProvided(deepLinkData)
                deepLinkData as T
            }
            // Indexes 2 and 3 wrap what a supplier yields: a DAO becomes a store, and a dispatcher
            // becomes a use case.
            2 ->
                CategoryPreferenceStore(
                    (dependencies as ModuleSupplier).get() as CategoryPreferenceDao,
                ) as T
            3 ->
                CacheExpiryUseCase((dependencies as ConstantSupplier).get() as CoroutineDispatcher) as T
            // Indexes 4, 5, 7, 8 and 9, and several below, follow one pattern: get an
            // ApiServiceFactory from the dependency and have it create a client for the given
            // interface class. Only the supplier type being cast differs.
            4 ->
                (
                    (
                        ((dependencies as ComponentProvider).get() as ApiServiceFactory)
                            .create(
                                CysaTraApi::class.java,
                            )
                    ) as T
                    )
            5 ->
                (
                    (
                        ((dependencies as ComponentProvider).get() as ApiServiceFactory)
                            .create(
                                CountryApi::class.java,
                            )
                    ) as T
                    )
            // Index 6 reads the latch's signaled property at the time of the call, and index 10
            // returns the StateHolder's value in the same way; neither builds an object.
            6 -> ((dependencies as SignalLatch).signaled) as T
            7 ->
                (
                    (
                        ((dependencies as ComponentProvider).get() as ApiServiceFactory)
                            .create(UserProfileApi::class.java)
                    ) as T
                    )
            8 -> (
                    (
                        ((dependencies as ComponentProvider).get() as ApiServiceFactory)
                            .create(FeedApi::class.java)
                    ) as T
                    )
            9 -> (
                    (
                        ((dependencies as ComponentProvider).get() as ApiServiceFactory)
                            .create(SubscriptionService::class.java)
                    ) as T
                    )
            10 -> (dependencies as StateHolder).value as T
            // Index 11 creates the same client type as index 9, but through a
            // ServiceFactoryProvider instead of a ComponentProvider.
            11 ->
                (
                    (
                        ((dependencies as ServiceFactoryProvider).get() as ApiServiceFactory)
                            .create(SubscriptionService::class.java)
                    ) as T
                    )
            12 ->
                SeriesWidgetHolder(
                    (dependencies as ModuleSupplier).get() as SeriesWidgetDaoImpl,
                ) as T
            13 ->
                RelativeTimeFormatter((dependencies as ApplicationHolder).contextSource.context) as T
            14 -> (
                    (
                        ((dependencies as ServiceFactoryProvider).get() as ApiServiceFactory)
                            .create(VideoApi::class.java)
                    ) as T
                    )
            15 ->
                (
                    (
                        ((dependencies as ServiceProvider).get() as ApiServiceFactory)
                            .create(AuthApi::class.java)
                    ) as T
                    )
            16 ->
                NewsFeedNotificationLocalDatasource(
                    (dependencies as DataSourceProvider).get() as NotificationDao,
                ) as T
            // Index 17 expects another SwitchingProvider whose get yields a
            // NewsFeedNotificationLocalDatasource, as index 16 does. Index 18 adds one more level,
            // so when providers are chained this way, building the view model also builds the
            // repository and data source beneath it.
            17 ->
                NotificationActivityRepository(
                    (dependencies as SwitchingProvider<*>).get() as NewsFeedNotificationLocalDatasource
                ) as T
            18 -> NotificationActivityViewModel((dependencies as SwitchingProvider<*>).get() as NotificationActivityRepository) as T
            19 -> {
                val deepLinkData =
                    (dependencies as EpaperDeepLinkModule).deepLinkData as EpaperMagazineControllerDeepLinkData
                // Index 19 follows the same check-then-return path as index 1, but reads
                // deepLinkData from an EpaperDeepLinkModule.
                ProvisionChecks.checkProvided(deepLinkData)
                deepLinkData as T
            }
            20 ->
                (
                    (
                        ((dependencies as ServiceFactoryProvider).get() as ApiServiceFactory)
                            .create(MagazineApi::class.java)
                    ) as T
                    )
            21 ->
                (
                    (
                        ((dependencies as ServiceProvider).get() as ApiServiceFactory)
                            .create(ConfigApi::class.java)
                    ) as T
                    )
            // Index 22 passes the module context's applicationContext, not the context itself, to
            // the static getRepository.
            22 -> NotificationRepository.getRepository(
                (dependencies as AppContextModule).context.applicationContext
            ) as T
            23 ->
                MagazineLocalDataSource(
                    (dependencies as DatabaseProvider).get() as MagazineDao
                ) as T
            24 ->
                ContextHolder((dependencies as Provider<*>).get() as Context) as T
            25 ->
                FtueDataSourceHolder(
                    (dependencies as PreferenceStoreProvider).get() as PreferenceStore,
                ) as T
            // Index 26 passes the supplier to LazyProviders.lazy instead of calling its get here.
            26 ->
                NotificationTokenStore(
                    LazyProviders.lazy(dependencies as InstanceSupplier),
                ) as T

            27 ->
                ExploreDeepLinkUseCase(
                    (dependencies as DispatcherProvider).get() as CoroutineDispatcher,
                ) as T
            // Index 28 returns the module's value. Every index not matched above, including
            // negative ones and any past 28, falls through to the else branch and builds a
            // FetchDataUseCase.
            28 ->
                (dependencies as ResourceModule).value as T
            else ->
                FetchDataUseCase(
                    (dependencies as DataSourceProvider).get() as DataRepository,
                ) as T
        }
    }
}
