/*
 * Wires the search screens' objects by hand. SearchComponentBuilder collects four inputs, and e()
 * hands them to SearchComponent. That component's view model factory maps SearchViewModel and
 * FeedViewModel to providers, and each get() on those providers builds a new instance. The
 * Retrofit instance, the trending topics repository, the factory, the image loader and the
 * formatters are lazy. Each is made on first use and then shared for the component's life.
 */
package search.feed

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.cache.BookmarkDelegate
import app.cache.BookmarkStoryUseCase
import app.dbcomponent.DatabaseComponentImpl
import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.feed.SearchUseCase
import app.analytics2.AnalyticsTracker
import app.date.ShortDateFormatter
import app.image2.GlideImageCache
import app.image2.ImageLoader
import app.screen3.ScreenInfo
import app.search.SearchApi
import app.search.SearchApiHolder
import app.search.data.SearchSources
import app.time.RelativeTimeFormatter
import app.time.TimeFormatter
import app.activitycount.ActivityCountStore
import articles.ArticleFetcher
import com.valbeto.libraries.newscommonmodels.data.domain.CategoryDeepLinkUseCase
import com.valbeto.libraries.newscommonmodels.data.domain.MediaPreviewDeepLinkUseCase
import com.valbeto.libraries.newscommonmodels.data.domain.NewsShareUseCase
import com.valbeto.libraries.newscommonmodels.data.domain.OpenNewsDetailUseCase
import com.valbeto.libraries.newscommonmodels.detail.data.repository.NewsPreviewRepository_Factory
import com.valbeto.libraries.newscommonmodels.detail.data.datasource.local.NewsPreviewLocalDataSource_Factory
import com.valbeto.libraries.newscommonmodels.telemetry.BookmarkTelemetry
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.TrendingTopicsRepository
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.domain.TrendingTopicsUseCase
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.local.TrendingTopicsLocalDataSource
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.remote.TrendingTopicsApiService
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.remote.TrendingTopicsRemoteDataSource
import app.watermark.ShareUtils
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers
import telemetry.SearchTelemetry

/**
 * The search screens' inputs: the app context, the screen info and the query of the link that
 * opened the screen (null when none).
 */
class SearchModule(
    val appContext: Context,
    val screenInfo: ScreenInfo,
    val query: String?,
)

/**
 * Builds the search screens' graph: the host sets the module, the core graph, the coroutines
 * component and the database component, then e() builds the component over them.
 */
class SearchComponentBuilder {
    var b: SearchModule? = null
    var c: CoreComponent? = null
    var d: ArticleFetcher? = null
    var e_2: DatabaseComponentImpl? = null

    /**
     * Checks b, c, d and e_2 in that order; checkNotNull throws an IllegalStateException with the
     * message of the first null one, so all four must be set before calling e().
     */
    fun e(): SearchComponent = SearchComponent(
        checkNotNull(b) { "SearchModule must be set" },
        checkNotNull(c) { "CoreComponent must be set" },
        checkNotNull(d) { "CoroutinesComponent must be set" },
        checkNotNull(e_2) { "DatabaseComponent must be set" },
    )
}

/**
 * The search host's and the search result tabs' graph: the view model factory (SearchViewModel over
 * the search API and the trending topics, FeedViewModel for a result list's clicks), the image
 * loader and the two time formatters of the result rows.
 */
class SearchComponent(
    module: SearchModule,
    coreComponent: CoreComponent,
    @Suppress("UNUSED_PARAMETER") coroutinesComponent: ArticleFetcher,
    dbComponent: DatabaseComponentImpl,
) {
    private val appContext = module.appContext
    /**
     * The cast to DependencyGraph runs only on first use. A CoreComponent of another type
     * therefore fails with ClassCastException when a view model first needs Retrofit, not when the
     * component is built.
     */
    private val retrofit by lazy { (coreComponent as DependencyGraph).retrofit() }

    /**
     * One repository per component, shared by every SearchViewModel the factory creates, so
     * trending topics always read through the same local and remote sources.
     */
    private val trendingTopicsRepository by lazy {
        TrendingTopicsRepository(
            TrendingTopicsLocalDataSource(dbComponent.trendingTopicsDao(), dbComponent.transientStringKeyValueDao()),
            TrendingTopicsRemoteDataSource(retrofit.create(TrendingTopicsApiService::class.java)),
        )
    }

    /**
     * Not memoized: each get() builds a new SearchViewModel with new use cases, new telemetry and
     * the module's query; only Retrofit and the trending repository are reused.
     */
    private val searchViewModelProvider = Provider {
        SearchViewModel(
            module.screenInfo,
            SearchUseCase(
                SearchSources(
                    ActivityCountStore(dbComponent.activitiesCountsDao()),
                    SearchApiHolder(retrofit.create(SearchApi::class.java)),
                ),
                ShortDateFormatter(Dispatchers.Default),
                Dispatchers.IO,
            ),
            TrendingTopicsUseCase(trendingTopicsRepository, Dispatchers.IO),
            SearchTelemetry(module.screenInfo),
            module.query,
        )
    }

    /**
     * Each get() builds a new FeedViewModel; its use cases run on Default, except the bookmark use
     * case, which runs on IO.
     */
    private val feedViewModelProvider = Provider {
        FeedViewModel(
            OpenNewsDetailUseCase(NewsPreviewRepository_Factory.create(NewsPreviewLocalDataSource_Factory.create()).get(), Dispatchers.Default),
            NewsShareUseCase(ShareUtils()),
            CategoryDeepLinkUseCase(Dispatchers.Default, module.screenInfo),
            BookmarkStoryUseCase(BookmarkDelegate.getInstance(appContext), Dispatchers.IO),
            BookmarkTelemetry(module.screenInfo),
            appContext,
            MediaPreviewDeepLinkUseCase(Dispatchers.Default),
            AnalyticsTracker(module.screenInfo),
        )
    }

    private val viewModelFactory: ViewModelProvider.Factory by lazy {
        // Keyed by view model class. The providers inside are the per-call ones above, so
        // memoizing the factory does not memoize the view models.
        ViewModelFactory(
            linkedMapOf<Class<*>, javax.inject.Provider<*>>(
                SearchViewModel::class.java to searchViewModelProvider,
                FeedViewModel::class.java to feedViewModelProvider,
            ),
        )
    }

    /**
     * Taken from GlideImageCache.getInstance with the app context, looked up once on first use.
     */
    private val imageLoader: ImageLoader by lazy { GlideImageCache.getInstance(appContext) }
    private val relativeTimeFormatter by lazy { RelativeTimeFormatter(appContext) }
    private val feedBlogRelativeTimeFormatter by lazy { TimeFormatter(appContext) }

    /**
     * Every get() returns the one lazy factory, built on the first call.
     */
    val viewModelFactoryProvider: Provider<ViewModelProvider.Factory> = Provider { viewModelFactory }

    /** The same factory as viewModelFactoryProvider (the host reads it under this name). */
    val factoryProvider: Provider<ViewModelProvider.Factory> get() = viewModelFactoryProvider

    /**
     * Like the factory provider, these hand out one lazily made instance each, not a new one per
     * get().
     */
    val imageLoaderProvider: Provider<ImageLoader> = Provider { imageLoader }
    val relativeTimeFormatterProvider: Provider<RelativeTimeFormatter> = Provider { relativeTimeFormatter }
    val feedBlogRelativeTimeFormatterProvider: Provider<TimeFormatter> = Provider { feedBlogRelativeTimeFormatter }
}
