/*
 * Dagger module that supplies the news feed's dependencies. It returns four constructor values
 * (application, context, feed source, screen info) unchanged, turns the graph's Retrofit instance
 * into service proxies, and builds or looks up helpers around the app context. None of the
 * providers carries a scope annotation, so Dagger calls them again on each injection unless the
 * component scopes them. Objects that are meant to be shared come from the getInstance or get
 * calls of their own classes, not from this module.
 */
package com.valbeto.features.newsfeed.feed.dagger

import android.app.Application
import android.content.Context
import app.cache.BookmarkDelegate
import com.valbeto.features.newsfeed.categoires.data.datasource.remotedatasource.FeedCategoriesAPIService
import com.valbeto.features.newsfeed.feed.data.remotedatasource.ElectionFacesApi
import com.valbeto.features.newsfeed.feed.data.remotedatasource.MatchApi
import com.valbeto.features.newsfeed.feed.data.remotedatasource.NewsFeedAPIService
import com.valbeto.features.newsfeed.feed.data.remotedatasource.marketWidget.MarketWatchApi
import com.valbeto.features.newsfeed.feedheader.data.remote.FeedHeaderApiService
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.remote.PersistenceWidgetApiService
import com.valbeto.libraries.newscommonmodels.telemetry.NewsFeedTelemetry
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.remote.TrendingTopicsApiService
import dagger.Module
import dagger.Provides
import feed.FeedItemType
import ftue.FtueSharedPreferences
import app.image2.GlideImageCache
import app.image2.ImageLoader
import app.impression.ImpressionActivityCallbacks
import network.ConnectivityHolder
import retrofit2.Retrofit
import app.screen3.ScreenInfo
import app.session.DependencyContainer
import app.subscription3.SubscriptionService
import app.subscription3.BillingStandInService
import app.time.RelativeTimeFormatter
import app.time.TimeFormatter
import app.watermark.ShareUtils

/**
 * Each module instance holds one set of these constructor values, and every injection in a
 * component built with it receives those same objects.
 */
@Module
class NewsFeedModule(
    private val application: Application,
    private val appContext: Context,
    private val feedSource: FeedSource,
    private val screenInfo: ScreenInfo
) {

    @Provides
    fun provideApplication(): Application = application

    /**
     * The screenInfo parameter is resolved from the Dagger graph, which provideScreenInfo below
     * fills, and not from the constructor field of the same name.
     */
    @Provides
    fun provideNewsFeedTelemetry(
        screenInfo: ScreenInfo,
    ): NewsFeedTelemetry {
        return NewsFeedTelemetry(screenInfo)
    }

    /**
     * retrofit.create makes a new proxy that implements the interface on each call. All of these
     * proxies share the injected Retrofit's base URL, client and converters.
     */
    @Provides
    fun provideElectionFacesApi(retrofit: Retrofit): ElectionFacesApi =
        retrofit.create(ElectionFacesApi::class.java)

    @Provides
    fun providePersistentWidgetApiService(retrofit: Retrofit): PersistenceWidgetApiService =
        retrofit.create(PersistenceWidgetApiService::class.java)

    @Provides
    fun provideMarketWatchApi(retrofit: Retrofit): MarketWatchApi =
        retrofit.create(MarketWatchApi::class.java)

    /**
     * Every FeedItemType constant, in declaration order, counts as supported, so a newly added
     * constant is included without changing this method.
     */
    @Provides
    fun provideSupportedFeedItemTypes(): Array<FeedItemType> {
        return FeedItemType.entries.toTypedArray()
    }

    @Provides
    fun provideAppContext(): Context = appContext

    /**
     * Creates a new ConnectivityHolder per request, using the constructor's context rather than an
     * injected one.
     */
    @Provides
    fun provideConnectivityObserver(): ConnectivityHolder =
        ConnectivityHolder(appContext)

    @Provides
    fun provideMatchApi(retrofit: Retrofit): MatchApi =
        retrofit.create(MatchApi::class.java)

    /**
     * Returns the instance held by GlideImageCache.getInstance rather than building a new loader.
     */
    @Provides
    fun provideImageLoader(): ImageLoader = GlideImageCache.getInstance(appContext)

    // Shared instance, registered for activity lifecycle callbacks on first use
    @Provides
    fun provideImpressionTracker(application: Application): ImpressionActivityCallbacks = ImpressionActivityCallbacks.get(application)

    @Provides
    fun provideNewsFeedAPIService(retrofit: Retrofit): NewsFeedAPIService =
        retrofit.create(NewsFeedAPIService::class.java)

    /**
     * Unlike the other service providers, this one returns a new BillingStandInService instead of
     * a Retrofit proxy for SubscriptionService.
     */
    @Provides
    fun provideSubscriptionService(retrofit: Retrofit): SubscriptionService =
        BillingStandInService()

    @Provides
    fun provideFeedCategoriesAPIService(retrofit: Retrofit): FeedCategoriesAPIService =
        retrofit.create(FeedCategoriesAPIService::class.java)

    @Provides
    fun provideFeedHeaderApiService(retrofit: Retrofit): FeedHeaderApiService =
        retrofit.create(FeedHeaderApiService::class.java)

    @Provides
    fun provideScreenInfo(): ScreenInfo = screenInfo

    /**
     * Looks up the instance through BookmarkDelegate.getInstance with the Context resolved from
     * the graph.
     */
    @Provides
    fun provideBookmarkDelegate(appContext: Context): BookmarkDelegate =
        BookmarkDelegate.getInstance(appContext)

    @Provides
    fun provideFtueSharedPreferences(): FtueSharedPreferences = FtueSharedPreferences(appContext)

    @Provides
    fun provideShareUtils(): ShareUtils = ShareUtils()

    @Provides
    fun provideFeedSource(): FeedSource = feedSource

    @Provides
    fun provideTrendingTopicsApiService(retrofit: Retrofit): TrendingTopicsApiService =
        retrofit.create(TrendingTopicsApiService::class.java)

    /**
     * Builds a new DependencyContainer from the graph's Context each time it is requested.
     */
    @Provides
    fun provideActivitiesCountDelegate(appContext: Context): DependencyContainer =
        DependencyContainer(appContext)

    /**
     * The next two providers build separate formatter types, each new per request, from the same
     * injected Context.
     */
    @Provides
    fun provideRelativeTimeFormatter(appContext: Context): RelativeTimeFormatter =
        RelativeTimeFormatter(appContext)

    @Provides
    fun provideFeedBlogRelativeTimeFormatter(appContext: Context): TimeFormatter =
        TimeFormatter(appContext)
}
