/*
 * Dagger Factory that creates one binding per get call, with id picking which type to build and
 * provider supplying its single dependency. Each call constructs a new instance, and this class
 * does no caching of its own. Most branches cast provider.get() to the type they need, while the
 * login and session repositories receive the provider wrapped lazily. Any id not listed falls
 * through to the widget repository.
 */
package app.usersync.api

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import app.alert.AlertRepository
import app.alert.AlertSource
import app.analytics.AnalyticsConfig
import app.analytics.repository.AnalyticsRepository
import app.cache.CacheRepository
import app.cache.CacheSource
import app.connectivity.ConnectivityChecker
import app.content.ContentRepository
import app.content.ContentSource
import app.environment.AppEnvironment
import app.feed.FeedApi
import app.feed.repository.FeedRepository
import app.history.HistoryRepository
import app.history.HistorySource
import app.history.HistoryUseCase
import app.localstore.LocalStoreBuilder
import app.localstore.LocalStoreConfig
import app.localstore.LocalStoreMigrations
import app.localstore.repository.LocalStoreRepository
import app.login4.LoginScreenInfo
import app.login.screen.repository.LoginScreenRepository
import app.player.PlayerController
import app.preference.PreferenceRepository
import app.preference.PreferenceSource
import app.resources.ResourceProvider
import app.session.SessionApi
import app.session.SessionRepository
import app.session.usecase.SessionUseCase
import app.widget.WidgetRepository
import app.widget.WidgetSource
import com.valbeto.libraries.core.login.LoginApi
import com.valbeto.libraries.core.login.LoginRepository
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers

// Builds one of several bindings, chosen by id, from a single upstream provider.
class ModuleFactory(private val provider: Provider<*>, private val id: Int) : Factory<Any> {

    /**
     * The owner argument is ignored; only provider and id are kept.
     */
    constructor(owner: Any?, provider: Provider<*>, id: Int) : this(provider, id)

    @Suppress("UNCHECKED_CAST")
    override fun get(): Any = when (id) {
        0 -> SyncClient(provider.get() as UserSyncApi)
        1 -> {
            // Branch 1 assembles the local store by hand. The builder receives a config,
            // environment and migrations created from the application context, and the repository
            // gets the built store plus the IO dispatcher.
            val appContext = provider.get() as Context
            val repository = LocalStoreRepository()
            // The application context is used so the store does not hold on to an Activity; !!
            // throws NullPointerException if it is null.
            val applicationContext = appContext.applicationContext!!
            val environment = AppEnvironment(applicationContext)
            val config = LocalStoreConfig(applicationContext)
            val migrations = LocalStoreMigrations(applicationContext)
            repository.store = LocalStoreBuilder(config, environment, migrations).build()
            val dispatcher = Dispatchers.IO
            // Throws if the dispatcher is null, matching Dagger's check for provides methods.
            Preconditions.checkNotNullFromProvides(dispatcher)
            repository.dispatcher = dispatcher
            repository
        }
        2 -> ContentRepository(provider.get() as ContentSource)
        3 -> PreferenceRepository(provider.get() as PreferenceSource)
        4 -> PlayerController(provider.get() as ExoPlayer)
        // DoubleCheck.lazy defers creating the API until first use and then returns that same
        // instance every time.
        5 -> LoginRepository(DoubleCheck.lazy(provider as Provider<LoginApi>))
        6 -> SessionRepository(DoubleCheck.lazy(provider as Provider<SessionApi>))
        7 -> AlertRepository(provider.get() as AlertSource)
        8 -> SessionUseCase(provider.get() as SessionRepository)
        9 -> ConnectivityChecker(provider.get() as Context)
        10 -> LoginScreenRepository(provider.get() as LoginScreenInfo)
        11 -> AnalyticsRepository(provider.get() as AnalyticsConfig)
        12 -> ResourceProvider(provider.get() as Context)
        13 -> HistoryRepository(provider.get() as HistorySource)
        14 -> HistoryUseCase(provider.get() as HistorySource)
        15 -> CacheRepository(provider.get() as CacheSource)
        16 -> FeedRepository(provider.get() as FeedApi)
        else -> WidgetRepository(provider.get() as WidgetSource)
    }
}
