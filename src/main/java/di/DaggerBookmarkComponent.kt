/*
 * Builds the bookmark screen's dependencies. The Factory creates a BookmarkComponent from the
 * fragment's context, screen info, bookmark data and core component. inject then assigns the
 * fragment its view model factory and two time formatters. The shared pieces (databases, feed
 * holder, subscription repository) are lazy: each is built at most once per component, on first
 * use by the view model provider, so every view model the provider creates reuses them.
 */
package di

import com.valbeto.ui.transientSubscriptionStatusRepository
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.bookmark.BookmarkData
import app.bookmark.BookmarkFeedViewModel
import app.bookmark.api.BookmarkApiRepository
import app.bookmark.api.BookmarkFeedApi
import app.bookmark.feed.BookmarkFeedEntityMapper
import app.bookmark.feed.BookmarkFeedRepository
import app.bookmark.paging.StringKeyValueHolder
import app.bookmark2.BookmarkCountApi
import app.bookmark2.BookmarkCountHolder
import app.cache.BookmarkDelegate
import app.cache.BookmarkStoryUseCase
import app.data2.BookmarkRepository
import app.date.ShortDateFormatter
import app.dbcomponent.DatabaseComponentImpl
import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.screen3.ScreenInfo
import app.subscription4.ObserveSubscriptionEntityUseCase
import app.time.RelativeTimeFormatter
import app.time.TimeFormatter
import app.watermark.ShareUtils
import articles.ArticleFetcher
import bookmark.feed.BookmarkFeedHolder
import bookmark.usecase.SetBookmarkHasReadUseCase
import com.valbeto.features.bookmark.ui.BookmarkFragment
import com.valbeto.libraries.core.login.LoginLocalDataSource
import com.valbeto.libraries.newscommonmodels.data.domain.CategoryDeepLinkUseCase
import com.valbeto.libraries.newscommonmodels.data.domain.MediaPreviewDeepLinkUseCase
import com.valbeto.libraries.newscommonmodels.data.domain.NewsShareUseCase
import com.valbeto.libraries.newscommonmodels.data.domain.OpenNewsDetailUseCase
import com.valbeto.libraries.newscommonmodels.detail.data.datasource.local.NewsPreviewLocalDataSource_Factory
import com.valbeto.libraries.newscommonmodels.detail.data.repository.NewsPreviewRepository_Factory
import com.valbeto.libraries.newscommonmodels.telemetry.BookmarkTelemetry
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import feed.FeedItemType
import kotlinx.coroutines.Dispatchers
import network.NetworkModule

/**
 * The bookmark list's graph, as BookmarkFragment builds it:
 * DaggerBookmarkComponent.factory().create(context, screenInfo, bookmarkData, coreComponent).inject(fragment).
 */
class DaggerBookmarkComponent private constructor() {
    companion object {
        @JvmStatic
        fun factory(): Factory = Factory()
    }

    /**
     * Creates a new component on every call; nothing is kept between calls.
     */
    class Factory {
        fun create(
            context: Context,
            screenInfo: ScreenInfo,
            bookmarkData: BookmarkData,
            coreComponent: CoreComponent,
        ): BookmarkComponent = BookmarkComponent(context, screenInfo, bookmarkData, coreComponent)
    }
}

/**
 * The bookmark feed view model over the bookmark feed (BookmarkFeedApi, stored in bookmark_feed of
 * the transient database, its cursor in the core database), the bookmark toggle, the story and
 * category links, sharing, the has-read flag and the subscription status (whose billing service
 * answers through its stand-in); and the two time formatters of the story cards.
 */
class BookmarkComponent(
    context: Context,
    private val screenInfo: ScreenInfo,
    @Suppress("unused") private val bookmarkData: BookmarkData,
    coreComponent: CoreComponent,
) {
    /**
     * Only the application context is kept, so the component does not hold the fragment's context.
     */
    private val appContext = context.applicationContext
    /**
     * Throws ClassCastException at construction if the core component is not a DependencyGraph.
     * Every Retrofit and preference lookup below goes through this cast.
     */
    private val graph = coreComponent as DependencyGraph
    /**
     * One database component, shared by the feed holder and the has-read repository.
     */
    private val databases by lazy { DatabaseComponentImpl(NetworkModule(appContext), ArticleFetcher(13)) }

    /**
     * The feed repository works over the transient database's tables, the main database's cursor
     * table, the bookmark API and the login data. Login preferences are fetched from the graph
     * only when first needed, then kept by DoubleCheck.
     */
    private val bookmarkFeedHolder by lazy {
        val transient = databases.transientDatabase()
        BookmarkFeedHolder(
            BookmarkFeedRepository(
                app.tracker.BookmarkFeedRepository(
                    transient.getDismissedBannerDao(),
                    transient,
                    databases.database().cursorInfoDao(),
                    ShortDateFormatter(Dispatchers.Default),
                    FeedItemType.entries.toTypedArray(),
                    transient.getStringKeyValueDao(),
                ),
                BookmarkApiRepository(graph.retrofit().create(BookmarkFeedApi::class.java)),
                LoginLocalDataSource(DoubleCheck.lazy(Provider { graph.loginPreferences() })),
                BookmarkFeedEntityMapper(),
                StringKeyValueHolder(transient.getStringKeyValueDao()),
                Dispatchers.IO,
            ),
        )
    }

    /**
     * Built with the first view model and shared after that.
     */
    private val subscriptionStatusRepository by lazy {
        transientSubscriptionStatusRepository(appContext, graph)
    }

    /**
     * Each call creates a new BookmarkFeedViewModel, but around the same lazily built holder,
     * databases and subscription repository.
     */
    private val bookmarkFeedViewModelProvider = Provider {
        BookmarkFeedViewModel(
            bookmarkFeedHolder,
            OpenNewsDetailUseCase(NewsPreviewRepository_Factory.create(NewsPreviewLocalDataSource_Factory.create()).get(), Dispatchers.Default),
            BookmarkStoryUseCase(BookmarkDelegate.getInstance(appContext), Dispatchers.IO),
            CategoryDeepLinkUseCase(Dispatchers.Default, screenInfo),
            NewsShareUseCase(ShareUtils()),
            BookmarkTelemetry(screenInfo),
            SetBookmarkHasReadUseCase(
                BookmarkRepository(
                    StringKeyValueHolder(databases.database().keyValueDao()),
                    BookmarkCountHolder(graph.retrofit().create(BookmarkCountApi::class.java)),
                ),
                Dispatchers.IO,
            ),
            MediaPreviewDeepLinkUseCase(Dispatchers.Default),
            ObserveSubscriptionEntityUseCase(subscriptionStatusRepository, Dispatchers.IO),
        )
    }

    /**
     * One factory per component; only BookmarkFeedViewModel has an entry in its map.
     */
    private val viewModelFactory: ViewModelProvider.Factory by lazy {
        ViewModelFactory(
            linkedMapOf<Class<*>, javax.inject.Provider<*>>(BookmarkFeedViewModel::class.java to bookmarkFeedViewModelProvider),
        )
    }

    /**
     * May be called more than once: the factory is shared, while the two formatters are new on
     * each call.
     */
    fun inject(fragment: BookmarkFragment) {
        fragment.viewModelFactory = viewModelFactory
        fragment.feedBlogRelativeTimeFormatter = TimeFormatter(appContext)
        fragment.relativeTimeFormatter = RelativeTimeFormatter(appContext)
    }
}
