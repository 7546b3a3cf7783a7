/*
 * A hand-built dependency graph that casts the CoreComponent to DependencyGraph and uses it to
 * wire the bookmark remote repository and the bookmark repository, plus providers for a
 * DependencyContainer, login preferences and NetworkUtils. Providers wrapped in DoubleCheck build
 * their object once, on the first get, and return that same object afterwards. Plain Provider
 * lambdas build or fetch anew on every call. Builder collects the three modules, and build fails
 * with IllegalStateException when one is missing.
 */
package app.cache

import app.bookmark.api2.BookmarkApi
import app.bookmark.paging.StringKeyValueHolder
import app.bookmark2.BookmarkCountApi
import app.bookmark2.BookmarkCountHolder
import app.context.ContextModule
import app.core.NetworkUtils
import app.data2.BookmarkRepository
import app.dbcomponent.DatabaseComponentImpl
import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.login3.LoginPreferences
import app.session.DependencyContainer
import articles.ArticleFetcher
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import network.NetworkModule

/**
 * The bookmark graph BookmarkDelegate builds: the bookmark API and the stored bookmark count over the
 * application's core graph (its Retrofit client and login preferences) and the app database.
 */
class DaggerAppComponent private constructor(
    coreComponent: CoreComponent,
    contextModule: ContextModule,
    networkModule: NetworkModule,
) {
    /**
     * The cast throws ClassCastException when coreComponent is not a DependencyGraph.
     */
    private val graph = coreComponent as DependencyGraph
    /**
     * Uses the application context, so the graph does not hold a shorter-lived context.
     */
    private val context = networkModule.context.applicationContext

    val dependencyContainerProvider: Provider<DependencyContainer> =
        DoubleCheck.provider(Provider { DependencyContainer(context) })

    /**
     * Not cached: each get asks the core graph again.
     */
    val switchingProvider: Provider<LoginPreferences> = Provider { graph.loginPreferences() }

    val coreServicesProvider: Provider<NetworkUtils> = Provider { NetworkUtils(context) }

    private val bookmarkRemoteRepository = DoubleCheck.provider(Provider {
        BookmarkRemoteRepository(graph.getCityRepository().create(BookmarkApi::class.java))
    })

    private val bookmarkRepository = DoubleCheck.provider(Provider {
        // A DatabaseComponentImpl is built here on the first get, and only its key-value DAO is
        // kept.
        BookmarkRepository(
            StringKeyValueHolder(DatabaseComponentImpl(networkModule, ArticleFetcher(13)).database().keyValueDao()),
            BookmarkCountHolder(graph.getCityRepository().create(BookmarkCountApi::class.java)),
        )
    })

    /**
     * Returns the cached remote repository, so repeated calls give the same instance.
     */
    fun imageStoryRepository(): BookmarkRemoteRepository = bookmarkRemoteRepository.get()

    fun bookmarkRepository(): BookmarkRepository = bookmarkRepository.get()

    class Builder {
        private var coreComponent: CoreComponent? = null
        private var contextModule: ContextModule? = null
        private var networkModule: NetworkModule? = null

        fun coreComponent(coreComponent: CoreComponent) = apply { this.coreComponent = coreComponent }

        fun contextModule(contextModule: ContextModule) = apply { this.contextModule = contextModule }

        fun networkModule(networkModule: NetworkModule) = apply { this.networkModule = networkModule }

        // Accepts an AnalyticsModule only to keep the builder call chain going; the module is not
        // stored.
        fun analyticsModule(@Suppress("UNUSED_PARAMETER") analyticsModule: AnalyticsModule) = this

        fun build() = DaggerAppComponent(
            checkNotNull(coreComponent) { "coreComponent must be set" },
            checkNotNull(contextModule) { "contextModule must be set" },
            checkNotNull(networkModule) { "networkModule must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
