/*
 * Dagger module built with one news detail's deep link data, refresh threshold, application
 * context and ScreenInfo, which it turns into bindings. It also provides the detail feature's
 * Retrofit APIs, formatters and helpers. Retrofit comes from elsewhere in the graph. Providers
 * that take a Context parameter receive the one from provideAppContext, the only Context binding
 * in this module. No provider is scoped, so Dagger calls each one again for every injection.
 */
package com.valbeto.features.newsfeed.detail.dagger

import android.content.Context
import app.cache.BookmarkDelegate
import com.valbeto.DBApplication
import com.valbeto.features.newsfeed.detail.NextArticleConfig
import com.valbeto.features.newsfeed.detail.data.datasource.remote.NewsDetailApi
import com.valbeto.features.newsfeed.detail.data.datasource.remote.NextArticleApiService
import com.valbeto.features.newsfeed.detail.telemetry.ExtendedScreenInfo
import com.valbeto.features.newsfeed.feed.data.remotedatasource.NewsFeedAPIService
import com.valbeto.libraries.actions.data.NewsDetailDeepLinkData
import dagger.Module
import dagger.Provides
import app.feedback.FeedbackIntentBuilder
import feed.FeedItemType
import payment.checkout.PaymentCheckout
import retrofit2.Retrofit
import app.screen3.ScreenInfo
import app.session.DependencyContainer
import app.subscription3.SubscriptionService
import app.subscription3.BillingStandInService
import app.time.RelativeTimeFormatter
import app.time.TimeFormatter
import app.tracking.DayEventTracker
import app.watermark.ShareUtils

@Module
internal class NewsDetailFeatureModule(
    private val newsDetailDeepLinkData: NewsDetailDeepLinkData,
    private val nextArticleRefreshThresholdInMins: Long,
    private val appContext: Context,
    private val screenInfo: ScreenInfo,
) {
    @Provides
    fun providesScreenInfo() = screenInfo

    /**
     * Reads the deep link fields at each injection, so an ExtendedScreenInfo always matches the
     * deep link data this module was built with.
     */
    @Provides
    fun providesExtendedScreenInfo() =
        with(newsDetailDeepLinkData) {
            ExtendedScreenInfo(
                screenInfo = screenInfo,
                articleDepth = articleDepth,
                index = index,
                sourceId = sourceId,
                subSource = subSource
            )
        }

    /**
     * Gives consumers a typed config to inject instead of a bare Long.
     */
    @Provides
    fun providesNextArticleConfig() =
        NextArticleConfig(nextArticleRefreshThresholdInMins)

    @Provides
    fun provideAppContext(): Context = appContext

    @Provides
    fun provideNewsDetailDeepLinkData(): NewsDetailDeepLinkData = newsDetailDeepLinkData

    /**
     * Retrofit.create builds a new interface proxy on each call, and these three API providers
     * differ only in the interface class.
     */
    @Provides
    fun provideNewsFeedAPIService(
        retrofit: Retrofit
    ): NewsFeedAPIService {
        return retrofit.create(NewsFeedAPIService::class.java)
    }

    @Provides
    fun provideNewsDetailApiService(
        retrofit: Retrofit
    ): NewsDetailApi {
        return retrofit.create(NewsDetailApi::class.java)
    }

    @Provides
    fun provideNextArticleApiService(
        retrofit: Retrofit
    ): NextArticleApiService {
        return retrofit.create(NextArticleApiService::class.java)
    }

    @Provides
    fun providePaymentManager(): PaymentCheckout = PaymentCheckout.getInstance(appContext)

    @Provides
    fun provideActivitiesCountDelegate(appContext: Context) = DependencyContainer(appContext)

    @Provides
    fun provideBookmarkDelegate(appContext: Context) = BookmarkDelegate.getInstance(appContext)

    /**
     * Supports every FeedItemType entry in declaration order, as a fresh array on each injection.
     */
    @Provides
    fun provideSupportedFeedItemTypes(): Array<FeedItemType> = FeedItemType.entries.toTypedArray()

    @Provides
    fun provideRelativeTimeFormatter(appContext: Context) = RelativeTimeFormatter(appContext)

    @Provides
    fun provideFeedBlogRelativeTimeFormatter(appContext: Context) = TimeFormatter(appContext)

    @Provides
    fun provideFeedbackHandler(appContext: Context) = FeedbackIntentBuilder(appContext)

    /**
     * Always binds SubscriptionService to a new BillingStandInService, whatever Retrofit instance
     * is supplied.
     */
    @Provides
    fun provideSubscriptionService(
        retrofit: Retrofit
    ): SubscriptionService {
        return BillingStandInService()
    }

    /**
     * The constructor Context must be a DBApplication, or the cast throws ClassCastException. As a
     * bare String binding, a second unqualified String provider in the same component would be a
     * Dagger duplicate-binding error.
     */
    @Provides
    fun provideTermsAndConditionURL(): String {
        return (appContext as DBApplication).termsAndConditionsUrl
    }

    @Provides
    fun provideShareUtils() = ShareUtils()

    /**
     * Creates a new DayEventTracker from the constructor context on every injection.
     */
    @Provides
    fun provideDayEventTelemetry(): DayEventTracker {
        return DayEventTracker(appContext)
    }
}
