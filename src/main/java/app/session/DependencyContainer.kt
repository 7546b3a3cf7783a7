package app.session

import activitiescount.ActivitiesCountApi
import activitiescount.NotificationCountApi
import android.content.Context
import app.activities.ActivitiesCountsRepository
import app.activities2.ActivitiesCountRepository
import com.valbeto.libraries.core.basecomponent.BaseApplication
import app.dbcomponent.DatabaseComponentImpl
import coroutines.CoroutineDispatchers
import app.di11.DependencyGraph
import articles.ArticleFetcher
import app.login3.LoginRepository
import network.NetworkModule
import app.util.Preconditions
import com.valbeto.libraries.core.login.LoginLocalDataSource
import dagger.internal.Provider
import notificationcenter.NotificationCountStore
import providers.ProviderUtils

/**
 * Builds the three session use cases once, when the container is constructed. The Context must
 * belong to an application whose applicationContext is a BaseApplication, or the cast below
 * throws ClassCastException.
 */
class DependencyContainer(context: Context) {

    val refreshActivitiesCountUseCase: RefreshActivitiesCountUseCase
    val notificationBadgeCountUseCase: FlowUseCase
    val bookmarkUpdateUseCase: BookmarkUpdateUseCase

    init {
        // The core component comes from the application, so every graph built here shares the
        // application-wide singletons.
        val coreComponent =
            (context.applicationContext as BaseApplication).getCoreComponent()

        val applicationContext = context.applicationContext
        val networkModule = NetworkModule(applicationContext)
        val articleFetcher =
            ArticleFetcher(13)
        val applicationComponent =
            DatabaseComponentImpl(networkModule, articleFetcher)

        // The core component must also implement DependencyGraph. The Retrofit client, the login
        // preferences and the notification count store are read through this cast.
        val graph = coreComponent as DependencyGraph
        val retrofit = graph.getCityRepository()
        Preconditions.checkNotNullFromComponent(retrofit)

        // doubleCheck wraps the factory so that both get() calls below receive the same repository
        // instance, created on first use.
        val factory =
            ProviderUtils.doubleCheck(
                Provider {
                    ActivitiesCountRepository(
                        ActivitiesCountsRepository(applicationComponent.activitiesCountsDao()),
                        activitiescount.ActivitiesCountRepository(retrofit.create(ActivitiesCountApi::class.java))
                    )
                }
            )
        // The first get() creates the ActivitiesCountRepository that the refresh use case uses. The
        // second get() for the bookmark update reuses it.
        val repository = factory.get()

        // The login preferences are read on first use, not when the container is built.
        val lazyLoginPreferences = ProviderUtils.lazy(Provider { graph.loginPreferences() })
        val loginLocalDataSource = LoginLocalDataSource(lazyLoginPreferences)
        val loginRepository = LoginRepository(loginLocalDataSource)
        val io = CoroutineDispatchers.default
        // Fails fast at construction if the default dispatcher is null, instead of failing later
        // inside a use case.
        Preconditions.checkNotNullFromProvides(io)
        refreshActivitiesCountUseCase = RefreshActivitiesCountUseCase(
            repository,
            loginRepository,
            io
        )

        val notificationCountStore =
            graph.notificationCountStoreProvider.get() as NotificationCountStore
        // Construction stops here if the component provides no store.
        Preconditions.checkNotNullFromComponent(notificationCountStore)

        // Creates the NotificationCountApi client from the component's Retrofit.
        val notificationCountRepository =
            NotificationCountRepository(
                notificationCountStore,
                retrofit.create(NotificationCountApi::class.java)
            )

        // FlowUseCase runs on the IO dispatcher. The two other use cases share the default
        // dispatcher.
        val dispatcher = CoroutineDispatchers.io
        Preconditions.checkNotNullFromProvides(dispatcher)
        notificationBadgeCountUseCase = FlowUseCase(
            notificationCountRepository,
            dispatcher
        )

        // Returns the same double-checked instance as the first get(), so both use cases operate
        // on one repository.
        val repository2 = factory.get()
        bookmarkUpdateUseCase =
            BookmarkUpdateUseCase(
                repository2,
                io
            )
    }
}
