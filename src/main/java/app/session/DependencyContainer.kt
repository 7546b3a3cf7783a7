package app.session

import activitiescount.NotificationCountApi
import android.content.Context
import app.activities2.ActivitiesCountRepository
import app.api.ApiWrapper
import app.base.DaggerApplication
import app.blocker.ProviderFactory
import app.bottomsheet.usecase.BackgroundTaskUseCase
import app.components.ComponentHolder
import coroutines.CoroutineDispatchers
import app.di.ServiceSupplier
import app.di11.DependencyGraph
import app.dispatch3.StickyNotificationInfoDao
import app.features2.FeatureResolver
import app.imagestory.ArticleFetcher
import app.imagestory.DependencyFactory
import app.injection.DependencyProvider
import app.install.MultiTypeHolder
import app.login3.LoginRepository
import app.migration.AppEventHandler
import network.NetworkModule
import app.validation.Preconditions
import com.valbeto.libraries.core.login.LoginLocalDataSource
import com.google.android.gms.internal.measurement.AnalyticsComponent
import notificationcenter.NotificationCountStore
import provider.ProviderUtils

/**
 * Builds the three session use cases once, when the container is constructed. The Context must
 * belong to an application whose applicationContext is a DaggerApplication, or the cast below
 * throws ClassCastException.
 */
class DependencyContainer(context: Context) {

    val refreshActivitiesCountUseCase: SessionTasks
    val notificationBadgeCountUseCase: FlowUseCase
    val bookmarkUpdateUseCase: BackgroundTaskUseCase

    init {
        // The core component comes from the application, so every graph built here shares the
        // application-wide singletons.
        val coreComponent =
            (context.applicationContext as DaggerApplication).getCoreComponent()

        val applicationContext = context.applicationContext
        val networkModule = NetworkModule(applicationContext)
        val articleFetcher =
            ArticleFetcher(13)
        val applicationComponent =
            AnalyticsComponent(12, networkModule, articleFetcher)
        val appEventHandler =
            AppEventHandler(
                FeatureResolver(context.applicationContext),
                25
            )

        val articleFetcher2 =
            ArticleFetcher(8)
        val activitiesUseCaseModule =
            ServiceSupplier(
                applicationComponent,
                26
            )

        val dependencyProvider = DependencyProvider(activitiesUseCaseModule, 23)
        val componentHolder = ComponentHolder(coreComponent, 11)
        val providerFactory = ProviderFactory(articleFetcher2, componentHolder, 24)
        val providerFactory2 = ProviderFactory(providerFactory, 29)

        // doubleCheck wraps the factory so that both get() calls below receive the same repository
        // instance, created on first use.
        val factory =
            ProviderUtils.doubleCheck(
                DependencyFactory(
                    dependencyProvider,
                    providerFactory2,
                    24
                )
            )
        val factory2 = ComponentHolder(coreComponent, 10)
        // The first get() creates the ActivitiesCountRepository that SessionTasks uses. The second
        // get() for BackgroundTaskUseCase reuses it.
        val repository = factory.get() as ActivitiesCountRepository

        // instanceProvider hands the already-built holder to LoginLocalDataSource as a provider,
        // without building a new one on each get().
        val lazyComponentHolder = ProviderUtils.instanceProvider(factory2)
        val loginLocalDataSource = LoginLocalDataSource(lazyComponentHolder)
        val loginRepository = LoginRepository(loginLocalDataSource)
        val io = CoroutineDispatchers.default
        // Fails fast at construction if the default dispatcher is null, instead of failing later
        // inside a use case.
        Preconditions.checkNotNullFromProvides(io)
        val applicationScope =
            loginRepository
        refreshActivitiesCountUseCase = SessionTasks(
            repository,
            applicationScope,
            io
        )

        val notificationSettingsDao =
            appEventHandler.getNotificationSettingsDao()

        // The core component must also implement DependencyGraph. Both the notification count
        // store and the city repository are read through this cast.
        val graph = coreComponent as DependencyGraph
        val cityRepository =
            graph.notificationCountStore.get() as NotificationCountStore
        // Construction stops here if the component provides no store, before any DAO is built on
        // top of it.
        Preconditions.checkNotNullFromComponent(cityRepository)

        val materialComputational =
            MultiTypeHolder(
                6,
                notificationSettingsDao,
                cityRepository
            )

        val component2 = graph.getCityRepository()
        Preconditions.checkNotNullFromComponent(component2)

        // Creates the NotificationCountApi client from the component's factory. ApiWrapper and the
        // DAO below depend on it, so this has to happen first.
        val materialComputational2 =
            component2.create(
                NotificationCountApi::class.java
            )
        val apiWrapper =
            ApiWrapper(
                materialComputational2,
                4
            )
        val stickyNotificationInfoDao =
            StickyNotificationInfoDao(
                7,
                materialComputational,
                apiWrapper
            )

        // FlowUseCase runs on the IO dispatcher. SessionTasks and BackgroundTaskUseCase share the
        // default dispatcher.
        val dispatcher = CoroutineDispatchers.io
        Preconditions.checkNotNullFromProvides(dispatcher)
        val sessionTasks2 =
            stickyNotificationInfoDao
        notificationBadgeCountUseCase = FlowUseCase(
            sessionTasks2,
            dispatcher
        )

        // Returns the same double-checked instance as the first get(), so both use cases operate
        // on one repository.
        val repository2 = factory.get() as ActivitiesCountRepository
        bookmarkUpdateUseCase =
            BackgroundTaskUseCase(
                repository2,
                io
            )
    }
}
