/*
 * Builds the object graph for the news detail screen. A Builder collects a feature module, a
 * context holder and four parent components, and build() passes them to
 * NewsDetailFeatureComponentImpl. That constructor fills its provider fields in five initialize
 * passes, and each pass reads fields that earlier passes set. inject then fills a
 * NewsDetailFragment from those providers. Dependencies from parent components come through small
 * nested Provider classes that cast each parent to its concrete class, while feature objects come
 * from generated factories or inline lambdas. Instances are shared only through
 * DoubleCheck-wrapped providers, which hold one instance per component.
 */
package com.valbeto.features.newsfeed.detail.dagger

import androidx.lifecycle.ViewModelProvider
import app.analytics.bridge.ContentFeedbackComponentImpl
import retrofit2.Retrofit as RestClient
import app.repository.BaseBridgeRepository
import app.date.ShortDateFormatter
import app.collections.ContentFeedbackRepository
import app.network2.ApiServiceHolder
import app.city.data.CityDataDao
import app.city.data.RajyaCityOrderDao
import app.city.data.RajyaDataDao
import app.di11.CoreComponent
import app.di11.DependencyGraph as CoreComponentImpl
import app.di11.CoroutinesComponent
import app.userconfig6.WebLocalDataSource
import app.ads2.AdEventTracker
import app.prefs.UpdateQuestionsUseCase
import app.subscription3.SubscriptionHolder
import app.webbridge2.ContextHolder
import device.identity.DeviceIdProvider
import com.valbeto.libraries.webbridge.data.datasource.local.database.WebDatabase
import app.time.RelativeTimeFormatter
import app.time.TimeFormatter
import com.valbeto.libraries.core.login.LoginLocalDataSource
import app.cache.db.FeedbackDao
import app.cache.db.DatabaseListWriter
import app.database.dao.CursorInfoDao
import app.database.openhelper.SuspendAction
import app.database3.NextArticleDao
import app.database.queries2.ImageStoryDataSource
import app.database.queries2.AutoRefreshWidgetDataSource
import app.database.dao2.CountryCodeDataSource
import app.activities.data.ActivitiesCountsDao
import app.feedsource.CategoryDao
import app.feedsource.LastVisitedSource
import app.database2.DaoFactory
import app.database2.NewsFeedReadStatusMerger
import app.database2.VideoDataSource
import app.database.CategoryPreferenceDao
import app.subscription.SubscriptionPrefs
import app.subscription6.SubscriptionConfigDao
import app.subscription6.SubscriptionStatusDao
import app.prefs.ConstantsHolder
import app.prefs.listeners.UserAccountPrefs
import app.login3.LoginPreferences
import app.auth4.DaoFactoryHolder as LanguageInterceptor
import app.auth4.PreferenceReader
import app.base.AppInfo2
import app.theme2.ThemePreferences
import app.network2.ContentFeedbackApi
import app.userconfig4.ConsentManager
import keyvalue.KeyValueDao as KeyValueClient
import app.login3.LoginRepository
import app.question.store.QuestionStore
import payment.checkout.PaymentCheckout
import app.dbcomponent.DatabaseComponent
import app.contentfeedback.ContentFeedbackComponent
import coroutines.CoroutineDispatchers
import kotlinx.coroutines.CoroutineDispatcher as Dispatcher
import articles.ArticleFetcher as CoroutinesComponentImpl
import dagger.internal.Provider
import dagger.internal.DoubleCheck
import app.dbcomponent.DatabaseComponentImpl
import app.di11.ViewModelFactory
import ads.AdParamsHolder
import subscription.mapper.SubscriptionStatusRepository
import dagger.internal.Preconditions as ComponentChecks
import app.subscription2.SubscriptionRepository
import app.subscription7.SubscriptionTelemetry
import app.context.ContextHolder as WebBridgeUtils
import com.valbeto.features.newsfeed.categoires.data.datasource.localdatasource.FeedCategoryLocalDataSource_Factory
import com.valbeto.features.newsfeed.common.data.datasource.local.FeedSourceVisitedTimeLocalDataSource_Factory
import com.valbeto.features.newsfeed.detail.data.datasource.local.FeedbackLocalDataSource_Factory
import com.valbeto.features.newsfeed.detail.data.datasource.local.NewsDetailLocalDataSource_Factory
import com.valbeto.features.newsfeed.detail.data.datasource.local.NextArticleLocalDataSource_Factory
import com.valbeto.features.newsfeed.detail.data.datasource.remote.NewsDetailRemoteDataSource_Factory
import com.valbeto.features.newsfeed.detail.data.datasource.remote.NextArticleRemoteDataSource_Factory
import com.valbeto.features.newsfeed.detail.data.repository.NewsDetailRepository_Factory
import com.valbeto.features.newsfeed.detail.data.repository.NextArticleRepository_Factory
import com.valbeto.features.newsfeed.detail.domain.AddHeaderToListUseCase_Factory
import com.valbeto.features.newsfeed.detail.domain.AddSubsPlanUseCase_Factory
import com.valbeto.features.newsfeed.detail.domain.ArticleFontRepository_Factory
import com.valbeto.features.newsfeed.detail.domain.CheckBlogUpdatesUseCase_Factory
import com.valbeto.features.newsfeed.detail.domain.ContentFeedbackDataUseCase_Factory
import com.valbeto.features.newsfeed.detail.domain.FeedbackMergeUseCase_Factory
import com.valbeto.features.newsfeed.detail.domain.FeedbackPersistUseCase_Factory
import com.valbeto.features.newsfeed.detail.domain.FeedbackUpdateUseCase_Factory
import com.valbeto.features.newsfeed.detail.domain.FetchFeedbackUseCase_Factory
import com.valbeto.features.newsfeed.detail.domain.FetchNewsDetailUseCase_Factory
import com.valbeto.features.newsfeed.detail.domain.MarkMeteredPaywallPromptUseCase_Factory
import com.valbeto.features.newsfeed.detail.domain.NewsDetailActivityCountUseCase_Factory
import com.valbeto.features.newsfeed.detail.domain.NewsDetailResultMediatorUseCase_Factory
import com.valbeto.features.newsfeed.detail.domain.NewsDetailShareUseCase_Factory
import com.valbeto.features.newsfeed.detail.domain.NextArticleMergeUseCase_Factory
import com.valbeto.features.newsfeed.detail.domain.NextArticleUseCase_Factory
import com.valbeto.features.newsfeed.detail.telemetry.NewsDetailTelemetry_Factory
import com.valbeto.features.newsfeed.detail.ui.NewsDetailFragment
import com.valbeto.features.newsfeed.detail.ui.NewsDetailFragment_MembersInjector
import com.valbeto.features.newsfeed.detail.ui.NewsDetailViewModel
import com.valbeto.features.newsfeed.detail.ui.NewsDetailViewModel_Factory
import com.valbeto.features.newsfeed.feed.data.localdatasource.NewsFeedVelsaVexItemDataSource_Factory
import com.valbeto.features.newsfeed.feed.data.localdatasource.NewsFeedPersistentDataSource_Factory
import com.valbeto.features.newsfeed.feed.data.localdatasource.NewsFeedTransientDataSource_Factory
import com.valbeto.features.newsfeed.feed.data.remotedatasource.NewsFeedRemoteDataSource_Factory
import com.valbeto.features.newsfeed.feed.domain.MarkStoryReadUseCase_Factory
import com.valbeto.features.newsfeed.feed.repository.NewsFeedRepository_Factory
import com.valbeto.libraries.newscommonmodels.data.domain.CategoryDeepLinkUseCase_Factory
import com.valbeto.libraries.newscommonmodels.data.domain.MediaPreviewDeepLinkUseCase_Factory
import com.valbeto.libraries.newscommonmodels.data.domain.NewsShareUseCase_Factory
import com.valbeto.libraries.newscommonmodels.data.domain.OpenNewsDetailUseCase_Factory
import com.valbeto.libraries.newscommonmodels.detail.data.datasource.local.NewsPreviewLocalDataSource_Factory
import com.valbeto.libraries.newscommonmodels.detail.data.repository.NewsPreviewRepository_Factory
import com.valbeto.libraries.newscommonmodels.feed.data.datasource.local.NewsReadLocalDataSource_Factory
import com.valbeto.libraries.newscommonmodels.feed.models.ModelMapperUtils_Factory
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.PersistentWidgetLocalRepository_Factory
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.local.PersistenceWidgetLocalDataSource_Factory
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.local.PersistentWidgetRingClickedLocalDataSource_Factory
import com.valbeto.libraries.newscommonmodels.telemetry.BookmarkTelemetry_Factory
import com.valbeto.libraries.subscriptioncommons.ui.PaymentViewModel
import app.subscription4.CreateOrderUseCase
import android.content.Context
import app.activities.ActivitiesCountsRepository
import app.cache.BookmarkDelegate
import app.cache.BookmarkStoryUseCase
import app.callbacks.ConnectionPoolComponent
import app.core.ValueEncoder
import app.date.IsoDateParser
import app.feedback.FeedbackIntentBuilder
import app.news.detail.dao.NewsDetailDao
import app.screen3.ScreenInfo
import app.session.DependencyContainer
import app.subscription3.SubscriptionService
import app.subscription4.GetOfferDataUseCase
import app.tracking.DayEventTracker
import app.watermark.ShareUtils
import com.valbeto.features.newsfeed.categoires.data.datasource.localdatasource.FeedCategoryLocalDataSource
import com.valbeto.features.newsfeed.common.data.datasource.local.FeedSourceVisitedTimeLocalDataSource
import com.valbeto.features.newsfeed.detail.NextArticleConfig
import com.valbeto.features.newsfeed.detail.data.datasource.local.FeedbackLocalDataSource
import com.valbeto.features.newsfeed.detail.data.datasource.local.NewsDetailLocalDataSource
import com.valbeto.features.newsfeed.detail.data.datasource.local.NextArticleLocalDataSource
import com.valbeto.features.newsfeed.detail.data.datasource.remote.NewsDetailApi
import com.valbeto.features.newsfeed.detail.data.datasource.remote.NewsDetailRemoteDataSource
import com.valbeto.features.newsfeed.detail.data.datasource.remote.NextArticleApiService
import com.valbeto.features.newsfeed.detail.data.datasource.remote.NextArticleRemoteDataSource
import com.valbeto.features.newsfeed.detail.data.repository.NewsDetailRepository
import com.valbeto.features.newsfeed.detail.data.repository.NextArticleRepository
import com.valbeto.features.newsfeed.detail.domain.AddHeaderToListUseCase
import com.valbeto.features.newsfeed.detail.domain.AddSubsPlanUseCase
import com.valbeto.features.newsfeed.detail.domain.ArticleFontRepository
import com.valbeto.features.newsfeed.detail.domain.CheckBlogUpdatesUseCase
import com.valbeto.features.newsfeed.detail.domain.ContentFeedbackDataUseCase
import com.valbeto.features.newsfeed.detail.domain.FeedbackMergeUseCase
import com.valbeto.features.newsfeed.detail.domain.FeedbackPersistUseCase
import com.valbeto.features.newsfeed.detail.domain.FeedbackUpdateUseCase
import com.valbeto.features.newsfeed.detail.domain.FetchFeedbackUseCase
import com.valbeto.features.newsfeed.detail.domain.FetchNewsDetailUseCase
import com.valbeto.features.newsfeed.detail.domain.MarkMeteredPaywallPromptUseCase
import com.valbeto.features.newsfeed.detail.domain.NewsDetailActivityCountUseCase
import com.valbeto.features.newsfeed.detail.domain.NewsDetailResultMediatorUseCase
import com.valbeto.features.newsfeed.detail.domain.NewsDetailShareUseCase
import com.valbeto.features.newsfeed.detail.domain.NextArticleMergeUseCase
import com.valbeto.features.newsfeed.detail.domain.NextArticleUseCase
import com.valbeto.features.newsfeed.detail.telemetry.ExtendedScreenInfo
import com.valbeto.features.newsfeed.detail.telemetry.NewsDetailTelemetry
import com.valbeto.features.newsfeed.feed.data.localdatasource.NewsFeedPersistentDataSource
import com.valbeto.features.newsfeed.feed.data.localdatasource.NewsFeedVelsaVexItemDataSource
import com.valbeto.features.newsfeed.feed.data.remotedatasource.NewsFeedAPIService
import com.valbeto.features.newsfeed.feed.data.remotedatasource.NewsFeedRemoteDataSource
import com.valbeto.features.newsfeed.feed.domain.MarkStoryReadUseCase
import com.valbeto.features.newsfeed.feed.repository.NewsFeedRepository
import com.valbeto.libraries.actions.data.NewsDetailDeepLinkData
import com.valbeto.libraries.newscommonmodels.data.domain.CategoryDeepLinkUseCase
import com.valbeto.libraries.newscommonmodels.data.domain.MediaPreviewDeepLinkUseCase
import com.valbeto.libraries.newscommonmodels.data.domain.NewsShareUseCase
import com.valbeto.libraries.newscommonmodels.data.domain.OpenNewsDetailUseCase
import com.valbeto.libraries.newscommonmodels.detail.data.repository.NewsPreviewRepository
import com.valbeto.libraries.newscommonmodels.feed.data.datasource.local.NewsReadLocalDataSource
import com.valbeto.libraries.newscommonmodels.feed.models.ModelMapperUtils
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.PersistentWidgetLocalRepository
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.local.PersistenceWidgetLocalDataSource
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.local.PersistentWidgetRingClickedLocalDataSource
import com.valbeto.libraries.newscommonmodels.telemetry.BookmarkTelemetry
import feed.FeedItemType
import subscription.telemetry.SubscriptionNonScreenTelemetry
import tracking.events.DispatcherBinder
import tracking.events.DispatcherRouter

/**
 * The private constructor is not called anywhere in this code, so the class only groups builder(),
 * Builder and NewsDetailFeatureComponentImpl.
 */
internal class DaggerNewsDetailFeatureComponent private constructor() {

    public companion object {

        @JvmStatic
        public fun builder(): Builder = Builder(0)
    }

    /**
     * Holds the six inputs until build(). Every setter returns the same builder for chaining, and
     * calling a setter twice keeps the last value. None of the six is optional: build() rejects a
     * builder with any input unset.
     */
    public class Builder private constructor() {

        /**
         * Supplies the context, deep link data, screen info, API services and other module-made
         * objects through the NewsDetailFeatureModule_*Factory classes.
         */
        private var newsDetailFeatureModule: NewsDetailFeatureModule? = null

        /**
         * Its context is read lazily inside provider lambdas for WebBridgeUtils, WebDatabase and
         * DeviceIdProvider, not when the component is built.
         */
        private var webBridgeDbModule: ContextHolder? = null

        /**
         * Passed into every nested provider that takes a CoreComponent (Retrofit, preferences, app
         * info, auth and ad params), and kept by the component for fragment injection.
         */
        private var coreComponent: CoreComponent? = null

        /**
         * The dispatcher providers only cast this component. The dispatchers they return come from
         * CoroutineDispatchers, not from the component itself.
         */
        private var coroutinesComponent: CoroutinesComponent? = null

        /**
         * Source of every DAO and of database(). Each DAO provider holds this reference and asks
         * it again on each get() unless a DoubleCheck wrapper sits above it.
         */
        private var dBComponent: DatabaseComponent? = null

        /**
         * Read only by ProvideContentFeedbackApiServiceProvider, which uses it to reach a second
         * core component's Retrofit.
         */
        private var contentFeedbackComponent: ContentFeedbackComponent? = null

        // Entry point used by builder(); the argument is not read.
        public constructor(marker: Int) : this()

        /**
         * The parameter type is non-null, so Kotlin callers cannot clear a value once set. A
         * setter that was never called is caught only in build().
         */
        public fun newsDetailFeatureModule(newsDetailFeatureModule: NewsDetailFeatureModule): Builder
            = apply {
                this.newsDetailFeatureModule = newsDetailFeatureModule
            }

        /**
         * Stored as given. Only the context of this holder is read later.
         */
        public fun webBridgeDbModule(webBridgeDbModule: ContextHolder): Builder = apply {
                this.webBridgeDbModule = webBridgeDbModule
            }

        /**
         * Only the last value is kept. The same instance is reused both for provider classes and
         * for the direct read in fragment injection.
         */
        public fun coreComponent(coreComponent: CoreComponent): Builder = apply {
                this.coreComponent = coreComponent
            }

        /**
         * Only its runtime type matters to the shown providers. Each of them casts it before
         * returning a fixed dispatcher.
         */
        public fun coroutinesComponent(coroutinesComponent: CoroutinesComponent): Builder = apply {
                this.coroutinesComponent = coroutinesComponent
            }

        /**
         * Every DAO provider class below holds this exact instance.
         */
        public fun dBComponent(dBComponent: DatabaseComponent): Builder = apply {
                this.dBComponent = dBComponent
            }

        /**
         * Kept apart from coreComponent. The content feedback API service reads Retrofit through
         * this component rather than through the builder's coreComponent.
         */
        public fun contentFeedbackComponent(contentFeedbackComponent: ContentFeedbackComponent):
                Builder = apply {
                this.contentFeedbackComponent = contentFeedbackComponent
            }

        /**
         * Checks the six inputs in a fixed order, and the first unset one throws
         * IllegalStateException naming its class, so no partial component is created. Each call
         * builds a new NewsDetailFeatureComponentImpl with its own DoubleCheck instances. Two
         * builds from the same builder therefore share inputs but not memoized objects such as the
         * news detail repository.
         */
        public fun build(): NewsDetailFeatureComponent {
            ComponentChecks.checkBuilderRequirement(newsDetailFeatureModule, NewsDetailFeatureModule::class.java)
            ComponentChecks.checkBuilderRequirement(webBridgeDbModule, ContextHolder::class.java)
            ComponentChecks.checkBuilderRequirement(coreComponent, CoreComponent::class.java)
            ComponentChecks.checkBuilderRequirement(coroutinesComponent, CoroutinesComponent::class.java)
            ComponentChecks.checkBuilderRequirement(dBComponent, DatabaseComponent::class.java)
            ComponentChecks.checkBuilderRequirement(contentFeedbackComponent, ContentFeedbackComponent::class.java)
            // The non-null assertions cannot fail here, because the checks above already threw on
            // any null.
            return NewsDetailFeatureComponentImpl(newsDetailFeatureModule!!, webBridgeDbModule!!,
                    coreComponent!!, coroutinesComponent!!, dBComponent!!, contentFeedbackComponent!!)
        }
    }

    /**
     * Holds one Provider per dependency. All of them are assigned once in the constructor and
     * never reassigned in this code. Providers wrapped in DoubleCheck keep one instance for the
     * life of this component, so anything shared between the view model, its use cases and the
     * fragment must come through them.
     */
    public class NewsDetailFeatureComponentImpl : NewsDetailFeatureComponent {

        private val newsDetailFeatureComponentImpl: NewsDetailFeatureComponentImpl = this

        /**
         * Kept after construction because injectNewsDetailFragment reads ad session props from it
         * on every injection.
         */
        private val coreComponent: CoreComponent

        /**
         * Kept after construction because displayDateFormatter() casts it on every call.
         */
        private val coroutinesComponent: CoroutinesComponent

        /**
         * Memoized, so every fragment injected by this component receives the same WebBridgeUtils.
         */
        internal lateinit var provideWebUtilsProvider: Provider<WebBridgeUtils>

        /**
         * Memoized context from the module. It feeds the feedback handler, activities count
         * delegate, both time formatters, the bookmark delegate and the view model.
         */
        internal lateinit var provideAppContextProvider: Provider<Context>

        /**
         * Memoized, so every NewsDetailViewModel built by this component sees the same deep link
         * data object.
         */
        internal lateinit var provideNewsDetailDeepLinkDataProvider: Provider<NewsDetailDeepLinkData>

        internal lateinit var provideNewsDetailDaoProvider: Provider<NewsDetailDao>

        internal lateinit var newsDetailLocalDataSourceProvider: Provider<NewsDetailLocalDataSource>

        /**
         * Not memoized: each get() asks coreComponent for Retrofit again. Four API service
         * providers read it, and each of those is memoized, so each service is created once.
         */
        internal lateinit var provideRetrofitProvider: Provider<RestClient>

        /**
         * Memoized service created from Retrofit by the module on first get().
         */
        internal lateinit var provideNewsDetailApiServiceProvider: Provider<NewsDetailApi>

        internal lateinit var newsDetailRemoteDataSourceProvider: Provider<NewsDetailRemoteDataSource>

        internal lateinit var provideFeedbackDaoProvider: Provider<FeedbackDao>

        internal lateinit var provideQuestionDaoProvider: Provider<DatabaseListWriter>

        /**
         * Typed with app.auth4.PreferenceReader. contentFeedbackConfigProvider uses a different
         * PreferenceReader from app.prefs, so the two are not interchangeable.
         */
        internal lateinit var provideAuthUidProvider: Provider<PreferenceReader>

        internal lateinit var provideIAppProvider: Provider<AppInfo2>

        internal lateinit var provideFeedbackHandlerProvider: Provider<FeedbackIntentBuilder>

        internal lateinit var feedbackLocalDataSourceProvider: Provider<FeedbackLocalDataSource>

        /**
         * Not memoized: the module is called again on every get(). The news detail repository,
         * next article repository and news feed repository each receive whatever instance exists
         * when they are built.
         */
        internal lateinit var provideActivitiesCountDelegateProvider: Provider<DependencyContainer>

        internal lateinit var provideActivitiesCountsDaoProvider: Provider<ActivitiesCountsDao>

        internal lateinit var activitiesCountLocalDataSourceProvider: Provider<ActivitiesCountsRepository>

        /**
         * Dispatcher is the import alias for the kotlinx CoroutineDispatcher. Every get() returns
         * CoroutineDispatchers.DEFAULT.
         */
        internal lateinit var providesDefaultDispatcherProvider: Provider<Dispatcher>

        internal lateinit var dateFormatterProvider: Provider<IsoDateParser>

        /**
         * Memoized. Fetch, feedback, activity count, paywall, blog update and subscription plan
         * use cases all talk to this one repository instance.
         */
        internal lateinit var newsDetailRepositoryProvider: Provider<NewsDetailRepository>

        internal lateinit var newsPreviewRepositoryProvider: Provider<NewsPreviewRepository>

        /**
         * Every get() returns CoroutineDispatchers.IO. Use cases that reach repositories or the
         * bookmark delegate take this dispatcher, while pure merge and update use cases take the
         * default one.
         */
        internal lateinit var providesIoDispatcherProvider: Provider<Dispatcher>

        internal lateinit var fetchNewsDetailUseCaseProvider: Provider<FetchNewsDetailUseCase>

        internal lateinit var provideShareUtilsProvider: Provider<ShareUtils>

        internal lateinit var newsShareUseCaseProvider: Provider<NewsShareUseCase>

        internal lateinit var newsDetailShareUseCaseProvider: Provider<NewsDetailShareUseCase>

        internal lateinit var openNewsDetailUseCaseProvider: Provider<OpenNewsDetailUseCase>

        internal lateinit var fetchFeedbackUseCaseProvider: Provider<FetchFeedbackUseCase>

        internal lateinit var feedbackMergeUseCaseProvider: Provider<FeedbackMergeUseCase>

        internal lateinit var feedbackUpdateUseCaseProvider: Provider<FeedbackUpdateUseCase>

        internal lateinit var feedbackPersistUseCaseProvider: Provider<FeedbackPersistUseCase>

        /**
         * Builds a new ShortDateFormatter per get(). The fragment's formatter comes from
         * displayDateFormatter() instead, so the two are separate objects on the same dispatcher.
         */
        internal lateinit var displayDateFormatterProvider: Provider<ShortDateFormatter>

        internal lateinit var provideNextArticleDaoProvider: Provider<NextArticleDao>

        internal lateinit var provideAppCoreIDatabaseProvider: Provider<SuspendAction>

        internal lateinit var nextArticleLocalDataSourceProvider: Provider<NextArticleLocalDataSource>

        internal lateinit var provideNextArticleApiServiceProvider: Provider<NextArticleApiService>

        internal lateinit var nextArticleRemoteDataSourceProvider: Provider<NextArticleRemoteDataSource>

        /**
         * Memoized config from the module, shared by every NextArticleRepository this component
         * builds.
         */
        internal lateinit var providesNextArticleConfigProvider: Provider<NextArticleConfig>

        /**
         * Not memoized, so each NextArticleUseCase gets its own repository over freshly built
         * local and remote sources.
         */
        internal lateinit var nextArticleRepositoryProvider: Provider<NextArticleRepository>

        internal lateinit var provideSubscriptionServiceProvider: Provider<SubscriptionService>

        internal lateinit var subscriptionCommonRemoteDataSourceProvider: Provider<SubscriptionHolder>

        internal lateinit var provideSubscriptionStatusDaoProvider: Provider<SubscriptionStatusDao>

        internal lateinit var provideSubscriptionConfigDaoProvider: Provider<SubscriptionConfigDao>

        internal lateinit var providesSubscriptionSharedPreferencesProvider: Provider<SubscriptionPrefs>

        internal lateinit var subscriptionCommonLocalDataSourceProvider: Provider<SubscriptionRepository>

        /**
         * Not memoized. NextArticleUseCase, GetOfferDataUseCase and CreateOrderUseCase each build
         * their own SubscriptionStatusRepository, all backed by the one memoized
         * SubscriptionService.
         */
        internal lateinit var subscriptionCommonRepositoryProvider: Provider<SubscriptionStatusRepository>

        internal lateinit var nextArticleUseCaseProvider: Provider<NextArticleUseCase>

        internal lateinit var nextArticleMergeUseCaseProvider: Provider<NextArticleMergeUseCase>

        internal lateinit var provideFeedBlogRelativeTimeFormatterProvider: Provider<TimeFormatter>

        internal lateinit var addHeaderToListUseCaseProvider: Provider<AddHeaderToListUseCase>

        internal lateinit var newsDetailResultMediatorUseCaseProvider: Provider<NewsDetailResultMediatorUseCase>

        internal lateinit var mediaPreviewDeepLinkUseCaseProvider: Provider<MediaPreviewDeepLinkUseCase>

        internal lateinit var contentFeedbackDataUseCaseProvider: Provider<ContentFeedbackDataUseCase>

        internal lateinit var providesExtendedScreenInfoProvider: Provider<ExtendedScreenInfo>

        internal lateinit var newsDetailTelemetryProvider: Provider<NewsDetailTelemetry>

        internal lateinit var provideTransientStringKeyValueDaoProvider: Provider<KeyValueClient>

        internal lateinit var contentFeedbackLocalDataSourceProvider: Provider<QuestionStore>

        internal lateinit var provideContentFeedbackApiServiceProvider: Provider<ContentFeedbackApi>

        internal lateinit var contentFeedbackRemoteDataSourceProvider: Provider<ApiServiceHolder>

        /**
         * Memoized, so UpdateQuestionsUseCase instances share one ContentFeedbackRepository and
         * its local and remote sources.
         */
        internal lateinit var contentFeedbackRepositoryProvider: Provider<ContentFeedbackRepository>

        /**
         * Memoized config provider typed with app.prefs.PreferenceReader, not the app.auth4 type
         * used by provideAuthUidProvider.
         */
        internal lateinit var contentFeedbackConfigProvider: Provider<app.prefs.PreferenceReader>

        internal lateinit var updateQuestionsUseCaseProvider: Provider<UpdateQuestionsUseCase>

        /**
         * Memoized screen info from the module. It is shared by category deep links, bookmark and
         * subscription telemetry, and the view model.
         */
        internal lateinit var providesScreenInfoProvider: Provider<ScreenInfo>

        internal lateinit var categoryDeepLinkUseCaseProvider: Provider<CategoryDeepLinkUseCase>

        internal lateinit var provideAppThemeSharedPreferencesProvider: Provider<ThemePreferences>

        internal lateinit var articleFontRepositoryProvider: Provider<ArticleFontRepository>

        internal lateinit var provideDayEventTelemetryProvider: Provider<DayEventTracker>

        internal lateinit var provideLoginSharedPreferenceProvider: Provider<LoginPreferences>

        internal lateinit var loginLocalDataSourceProvider: Provider<LoginLocalDataSource>

        internal lateinit var loginRepositoryProvider: Provider<LoginRepository>

        internal lateinit var newsDetailActivityCountUseCaseProvider: Provider<NewsDetailActivityCountUseCase>

        internal lateinit var trackingDataUseCaseProvider: Provider<DispatcherRouter>

        internal lateinit var categoryOpenUseCaseProvider: Provider<DispatcherBinder>

        /**
         * Not memoized at this level. Each get() calls WebDatabase.Companion.getInstance with the
         * holder's context.
         */
        internal lateinit var provideWebDBProvider: Provider<WebDatabase>

        internal lateinit var provideWebDaoProvider: Provider<ConnectionPoolComponent>

        internal lateinit var provideAuthTokenProvider: Provider<LanguageInterceptor>

        internal lateinit var provideDeviceInfoDataSourceProvider: Provider<DeviceIdProvider>

        internal lateinit var provideAdsAppSessionPropsProvider: Provider<AdParamsHolder>

        internal lateinit var provideUserConfigProvider: Provider<ConsentManager>

        internal lateinit var provideCityDataDaoProvider: Provider<CityDataDao>

        internal lateinit var provideRajyaDataDaoProvider: Provider<RajyaDataDao>

        internal lateinit var provideCategoryPreferenceDaoProvider: Provider<CategoryPreferenceDao>

        internal lateinit var baseBridgeLocalDataSourceProvider: Provider<WebLocalDataSource>

        internal lateinit var baseBridgeRepositoryProvider: Provider<BaseBridgeRepository>

        internal lateinit var provideBookmarkDelegateProvider: Provider<BookmarkDelegate>

        internal lateinit var bookmarkUseCaseProvider: Provider<BookmarkStoryUseCase>

        internal lateinit var bookmarkTelemetryProvider: Provider<BookmarkTelemetry>

        internal lateinit var subscriptionTelemetryProvider: Provider<SubscriptionTelemetry>

        internal lateinit var markMeteredPaywallPromptUseCaseProvider: Provider<MarkMeteredPaywallPromptUseCase>

        internal lateinit var provideNewsFeedWithScreenInfoDaoProvider: Provider<NewsFeedReadStatusMerger>

        internal lateinit var provideCursorTrackerDaoProvider: Provider<CursorInfoDao>

        /**
         * Calls the module on every get(), so the array is not cached by this component.
         */
        internal lateinit var provideSupportedFeedItemTypesProvider: Provider<Array<FeedItemType>>

        internal lateinit var provideSharedPreferenceProvider: Provider<UserAccountPrefs>

        internal lateinit var provideNewsFeedReadStoryDaoProvider: Provider<DaoFactory>

        internal lateinit var provideSubCategoryMetaDaoProvider: Provider<CountryCodeDataSource>

        internal lateinit var newsFeedPersistentDataSourceProvider: Provider<NewsFeedPersistentDataSource>

        internal lateinit var provideNewsFeedAPIServiceProvider: Provider<NewsFeedAPIService>

        internal lateinit var newsFeedRemoteDataSourceProvider: Provider<NewsFeedRemoteDataSource>

        internal lateinit var provideFeedCategoriesDaoProvider: Provider<CategoryDao>

        internal lateinit var provideRajyaCityOrderDaoProvider: Provider<RajyaCityOrderDao>

        internal lateinit var feedCategoryLocalDataSourceProvider: Provider<FeedCategoryLocalDataSource>

        internal lateinit var provideNewsFeedMetaInfoDaoProvider: Provider<VideoDataSource>

        internal lateinit var newsFeedVelsaVexItemDataSourceProvider: Provider<NewsFeedVelsaVexItemDataSource>

        internal lateinit var newsReadLocalDataSourceProvider: Provider<NewsReadLocalDataSource>

        internal lateinit var modelMapperUtilsProvider: Provider<ModelMapperUtils>

        internal lateinit var provideFeedSourceLastVisitedTimeDaoProvider: Provider<LastVisitedSource>

        internal lateinit var feedSourceVisitedTimeLocalDataSourceProvider: Provider<FeedSourceVisitedTimeLocalDataSource>

        internal lateinit var newsFeedRepositoryProvider: Provider<NewsFeedRepository>

        internal lateinit var providePersistentWidgetDaoProvider: Provider<ImageStoryDataSource>

        internal lateinit var providePersistentWidgetRingClickDaoProvider: Provider<AutoRefreshWidgetDataSource>

        internal lateinit var persistenceWidgetLocalDataSourceProvider: Provider<PersistenceWidgetLocalDataSource>

        internal lateinit var persistentWidgetRingClickedLocalDataSourceProvider: Provider<PersistentWidgetRingClickedLocalDataSource>

        internal lateinit var persistentWidgetLocalRepositoryProvider: Provider<PersistentWidgetLocalRepository>

        internal lateinit var markStoryReadUseCaseProvider: Provider<MarkStoryReadUseCase>

        internal lateinit var checkBlogUpdatesUseCaseProvider: Provider<CheckBlogUpdatesUseCase>

        internal lateinit var offerDataUseCaseProvider: Provider<GetOfferDataUseCase>

        internal lateinit var addSubsPlanUseCaseProvider: Provider<AddSubsPlanUseCase>

        /**
         * Calls the module on every get(). Only the news detail view model reads it.
         */
        internal lateinit var provideTermsAndConditionURLProvider: Provider<String>

        internal lateinit var newsDetailViewModelProvider: Provider<NewsDetailViewModel>

        internal lateinit var createOrderUsecaseProvider: Provider<CreateOrderUseCase>

        internal lateinit var paymentViewModelProvider: Provider<PaymentViewModel>

        /**
         * Holds the provider map that the view model factory is built from. It is assigned once in
         * initialize5.
         */
        internal lateinit var mapOfClassOfAndProviderOfViewModelProvider: Provider<Map<Class<*>, Provider<*>>>

        /**
         * Builds a new ViewModelFactory on every get(), each over the same map.
         */
        internal lateinit var daggerViewModelFactoryProvider: Provider<ViewModelFactory>

        /**
         * Memoized. Only fragment injection reads it.
         */
        internal lateinit var provideRelativeTimeFormatterProvider: Provider<RelativeTimeFormatter>

        /**
         * Memoized payment manager from the module. Only fragment injection reads it.
         */
        internal lateinit var providePaymentManagerProvider: Provider<PaymentCheckout>

        /**
         * Takes the builder's six inputs, already checked to be set.
         */
        public constructor(module: NewsDetailFeatureModule, webBridgeDbModule: ContextHolder,
                coreComponent: CoreComponent, coroutinesComponent: CoroutinesComponent,
                dBComponent: DatabaseComponent, contentFeedbackComponent: ContentFeedbackComponent) {
            // Both are non-lateinit vals, so they must be set in the constructor. The initialize
            // passes take their own parameters and do not read these fields.
            this.coroutinesComponent = coroutinesComponent
            this.coreComponent = coreComponent
            // The passes must run in this order. Factory create calls capture a field's current
            // value, so a pass that reads a lateinit field set by a later pass would throw
            // UninitializedPropertyAccessException. For example, initialize2 reads
            // provideShareUtilsProvider and provideRetrofitProvider from initialize. Lambda
            // providers read fields only at get() time, so they depend only on every pass having
            // finished first.
            this.initialize(module, webBridgeDbModule, coreComponent, coroutinesComponent,
                    dBComponent, contentFeedbackComponent)
            this.initialize2(module, webBridgeDbModule, coreComponent, coroutinesComponent,
                    dBComponent, contentFeedbackComponent)
            this.initialize3(module, webBridgeDbModule, coreComponent, coroutinesComponent,
                    dBComponent, contentFeedbackComponent)
            this.initialize4(module, webBridgeDbModule, coreComponent, coroutinesComponent,
                    dBComponent, contentFeedbackComponent)
            this.initialize5(module, webBridgeDbModule, coreComponent, coroutinesComponent,
                    dBComponent, contentFeedbackComponent)
        }

        /**
         * Sets up the web utils, app context, news detail, feedback, activity count and share
         * providers. Providers wrapped in DoubleCheck.provider hand out one shared instance per
         * component; the unwrapped ones build a new object on every get().
         */
        private fun initialize(module: NewsDetailFeatureModule, webBridgeDbModule: ContextHolder,
                coreComponent: CoreComponent, coroutinesComponent: CoroutinesComponent,
                dBComponent: DatabaseComponent, contentFeedbackComponent: ContentFeedbackComponent) {
            // The lambda reads webBridgeDbModule.context on the first get(), not during
            // construction.
            this.provideWebUtilsProvider = DoubleCheck.provider(Provider { WebBridgeUtils(webBridgeDbModule.context) })
            this.provideAppContextProvider = DoubleCheck.provider(NewsDetailFeatureModule_ProvideAppContextFactory.create(module))
            this.provideNewsDetailDeepLinkDataProvider = DoubleCheck.provider(NewsDetailFeatureModule_ProvideNewsDetailDeepLinkDataFactory.create(module))
            // This provider is not memoized, so every local data source built from it asks
            // dBComponent for the DAO again.
            this.provideNewsDetailDaoProvider = ProvideNewsDetailDaoProvider(dBComponent)
            // The factory keeps the DAO provider, not a DAO. The DAO is fetched each time a data
            // source is created.
            this.newsDetailLocalDataSourceProvider = NewsDetailLocalDataSource_Factory.create(this.provideNewsDetailDaoProvider)
            this.provideRetrofitProvider = ProvideRetrofitProvider(coreComponent)
            // The module turns Retrofit into the news detail API on first get(). DoubleCheck keeps
            // that service for the component's life.
            this.provideNewsDetailApiServiceProvider = DoubleCheck.provider(NewsDetailFeatureModule_ProvideNewsDetailApiServiceFactory.create(module, this.provideRetrofitProvider))
            // Memoized too, so there is one remote data source per component over the single API
            // service.
            this.newsDetailRemoteDataSourceProvider = DoubleCheck.provider(NewsDetailRemoteDataSource_Factory.create(this.provideNewsDetailApiServiceProvider))
            this.provideFeedbackDaoProvider = ProvideFeedbackDaoProvider(dBComponent)
            this.provideQuestionDaoProvider = ProvideQuestionDaoProvider(dBComponent)
            this.provideAuthUidProvider = ProvideAuthUidProviderProvider(coreComponent)
            this.provideIAppProvider = ProvideIAppProvider(coreComponent)
            this.provideFeedbackHandlerProvider = DoubleCheck.provider(NewsDetailFeatureModule_ProvideFeedbackHandlerFactory.create(module, this.provideAppContextProvider))
            // Gets five providers and builds a new FeedbackLocalDataSource per get(). Only the
            // feedback handler inside it is shared between instances.
            this.feedbackLocalDataSourceProvider = FeedbackLocalDataSource_Factory.create(this.provideFeedbackDaoProvider, this.provideQuestionDaoProvider, this.provideAuthUidProvider, this.provideIAppProvider, this.provideFeedbackHandlerProvider)
            this.provideActivitiesCountDelegateProvider = NewsDetailFeatureModule_ProvideActivitiesCountDelegateFactory.create(module, this.provideAppContextProvider)
            this.provideActivitiesCountsDaoProvider = ProvideActivitiesCountsDaoProvider(dBComponent)
            // The lambda reads provideActivitiesCountsDaoProvider when get() runs, so a new
            // repository over a fresh DAO call is built per get().
            this.activitiesCountLocalDataSourceProvider = Provider { ActivitiesCountsRepository(provideActivitiesCountsDaoProvider.get()) }
            this.providesDefaultDispatcherProvider = ProvidesDefaultDispatcherProvider(coroutinesComponent)
            // A new IsoDateParser on the default dispatcher per get(). It feeds the news detail
            // repository, the next article repository and ModelMapperUtils.
            this.dateFormatterProvider = Provider { IsoDateParser(providesDefaultDispatcherProvider.get()) }
            // DoubleCheck builds the repository once, on the first get() from any use case. That
            // call also pulls one local data source, the shared remote source, one feedback
            // source, one activities delegate, one activities repository and one date parser;
            // later gets return the same repository.
            this.newsDetailRepositoryProvider = DoubleCheck.provider(NewsDetailRepository_Factory.create(this.newsDetailLocalDataSourceProvider, this.newsDetailRemoteDataSourceProvider, this.feedbackLocalDataSourceProvider, this.provideActivitiesCountDelegateProvider, this.activitiesCountLocalDataSourceProvider, this.dateFormatterProvider))
            // The preview local data source factory takes no inputs. The preview repository is not
            // memoized, so each use case that needs it gets its own.
            this.newsPreviewRepositoryProvider = NewsPreviewRepository_Factory.create(NewsPreviewLocalDataSource_Factory.create())
            this.providesIoDispatcherProvider = ProvidesIoDispatcherProvider(coroutinesComponent)
            // Runs on the IO dispatcher and combines the shared detail repository with a new
            // preview repository.
            this.fetchNewsDetailUseCaseProvider = FetchNewsDetailUseCase_Factory.create(this.newsDetailRepositoryProvider, this.newsPreviewRepositoryProvider, this.providesIoDispatcherProvider)
            // Memoized, so both share use cases below get the same ShareUtils.
            this.provideShareUtilsProvider = DoubleCheck.provider(NewsDetailFeatureModule_ProvideShareUtilsFactory.create(module))
            this.newsShareUseCaseProvider = NewsShareUseCase_Factory.create(this.provideShareUtilsProvider)
        }

        private fun initialize2(module: NewsDetailFeatureModule, webBridgeDbModule: ContextHolder,
                coreComponent: CoreComponent, coroutinesComponent: CoroutinesComponent,
                dBComponent: DatabaseComponent, contentFeedbackComponent: ContentFeedbackComponent) {
            // Shares the ShareUtils instance memoized in initialize. It must run after that pass.
            this.newsDetailShareUseCaseProvider = NewsDetailShareUseCase_Factory.create(this.provideShareUtilsProvider)
            // Uses its own preview repository and the default dispatcher.
            this.openNewsDetailUseCaseProvider = OpenNewsDetailUseCase_Factory.create(this.newsPreviewRepositoryProvider, this.providesDefaultDispatcherProvider)
            // Fetch and persist reach the shared repository on IO, while merge and update below
            // take only the default dispatcher and no data source.
            this.fetchFeedbackUseCaseProvider = FetchFeedbackUseCase_Factory.create(this.providesIoDispatcherProvider, this.newsDetailRepositoryProvider)
            this.feedbackMergeUseCaseProvider = FeedbackMergeUseCase_Factory.create(this.providesDefaultDispatcherProvider)
            this.feedbackUpdateUseCaseProvider = FeedbackUpdateUseCase_Factory.create(this.providesDefaultDispatcherProvider)
            this.feedbackPersistUseCaseProvider = FeedbackPersistUseCase_Factory.create(this.providesIoDispatcherProvider, this.newsDetailRepositoryProvider)
            this.displayDateFormatterProvider = Provider { ShortDateFormatter(providesDefaultDispatcherProvider.get()) }
            this.provideNextArticleDaoProvider = ProvideNextArticleDaoProvider(dBComponent)
            // Returns dBComponent.database() itself typed as SuspendAction. This is the same
            // object that several DAO providers call DAO methods on.
            this.provideAppCoreIDatabaseProvider = ProvideAppCoreIDatabaseProvider(dBComponent)
            // Combines the next article DAO with the database object.
            this.nextArticleLocalDataSourceProvider = NextArticleLocalDataSource_Factory.create(this.provideNextArticleDaoProvider, this.provideAppCoreIDatabaseProvider)
            // Built from the same Retrofit provider as the other API services and memoized
            // separately.
            this.provideNextArticleApiServiceProvider = DoubleCheck.provider(NewsDetailFeatureModule_ProvideNextArticleApiServiceFactory.create(module, this.provideRetrofitProvider))
            this.nextArticleRemoteDataSourceProvider = NextArticleRemoteDataSource_Factory.create(this.provideNextArticleApiServiceProvider)
            this.providesNextArticleConfigProvider = DoubleCheck.provider(NewsDetailFeatureModule_ProvidesNextArticleConfigFactory.create(module))
            // Five inputs. The date parser and activities delegate are built fresh for each
            // repository, while the config is shared.
            this.nextArticleRepositoryProvider = NextArticleRepository_Factory.create(this.nextArticleLocalDataSourceProvider, this.nextArticleRemoteDataSourceProvider, this.dateFormatterProvider, this.providesNextArticleConfigProvider, this.provideActivitiesCountDelegateProvider)
            // Memoized subscription service. Every SubscriptionHolder built below wraps this one
            // instance.
            this.provideSubscriptionServiceProvider = DoubleCheck.provider(NewsDetailFeatureModule_ProvideSubscriptionServiceFactory.create(module, this.provideRetrofitProvider))
            this.subscriptionCommonRemoteDataSourceProvider = Provider { SubscriptionHolder(provideSubscriptionServiceProvider.get()) }
            this.provideSubscriptionStatusDaoProvider = ProvideSubscriptionStatusDaoProvider(dBComponent)
            this.provideSubscriptionConfigDaoProvider = ProvideSubscriptionConfigDaoProvider(dBComponent)
            this.providesSubscriptionSharedPreferencesProvider = ProvidesSubscriptionSharedPreferencesProvider(coreComponent)
            // Each get() builds a SubscriptionRepository from both subscription DAOs and the
            // subscription preferences, all fetched anew.
            this.subscriptionCommonLocalDataSourceProvider = Provider { SubscriptionRepository(provideSubscriptionStatusDaoProvider.get(), provideSubscriptionConfigDaoProvider.get(), providesSubscriptionSharedPreferencesProvider.get()) }
            // Each get() builds a new remote holder, a new local repository and a new
            // SubscriptionNonScreenTelemetry inline.
            this.subscriptionCommonRepositoryProvider = Provider { SubscriptionStatusRepository(subscriptionCommonRemoteDataSourceProvider.get(), subscriptionCommonLocalDataSourceProvider.get(), SubscriptionNonScreenTelemetry()) }
            // Runs on IO and uses a fresh display date formatter, next article repository and
            // subscription repository per use case.
            this.nextArticleUseCaseProvider = NextArticleUseCase_Factory.create(this.providesIoDispatcherProvider, this.displayDateFormatterProvider, this.nextArticleRepositoryProvider, this.subscriptionCommonRepositoryProvider)
            this.nextArticleMergeUseCaseProvider = NextArticleMergeUseCase_Factory.create(this.providesDefaultDispatcherProvider)
            // Memoized, so AddHeaderToListUseCase and the fragment share one TimeFormatter built
            // from the app context.
            this.provideFeedBlogRelativeTimeFormatterProvider = DoubleCheck.provider(NewsDetailFeatureModule_ProvideFeedBlogRelativeTimeFormatterFactory.create(module, this.provideAppContextProvider))
            this.addHeaderToListUseCaseProvider = AddHeaderToListUseCase_Factory.create(this.provideFeedBlogRelativeTimeFormatterProvider, this.providesDefaultDispatcherProvider)
        }

        private fun initialize3(module: NewsDetailFeatureModule, webBridgeDbModule: ContextHolder,
                coreComponent: CoreComponent, coroutinesComponent: CoroutinesComponent,
                dBComponent: DatabaseComponent, contentFeedbackComponent: ContentFeedbackComponent) {
            // Wraps a new AddHeaderToListUseCase per get() and shares the default dispatcher.
            this.newsDetailResultMediatorUseCaseProvider = NewsDetailResultMediatorUseCase_Factory.create(this.addHeaderToListUseCaseProvider, this.providesDefaultDispatcherProvider)
            this.mediaPreviewDeepLinkUseCaseProvider = MediaPreviewDeepLinkUseCase_Factory.create(this.providesDefaultDispatcherProvider)
            this.contentFeedbackDataUseCaseProvider = ContentFeedbackDataUseCase_Factory.create(this.newsDetailRepositoryProvider, this.providesDefaultDispatcherProvider)
            this.providesExtendedScreenInfoProvider = DoubleCheck.provider(NewsDetailFeatureModule_ProvidesExtendedScreenInfoFactory.create(module))
            // Each telemetry instance gets the one memoized ExtendedScreenInfo.
            this.newsDetailTelemetryProvider = NewsDetailTelemetry_Factory.create(this.providesExtendedScreenInfoProvider)
            // Reused in initialize5 by the persistent widget data source, so this pass must run
            // before initialize5.
            this.provideTransientStringKeyValueDaoProvider = ProvideTransientStringKeyValueDaoProvider(dBComponent)
            // Uses the same question DAO provider as the feedback local data source from
            // initialize, plus the transient key-value DAO.
            this.contentFeedbackLocalDataSourceProvider = Provider { QuestionStore(provideQuestionDaoProvider.get(), provideTransientStringKeyValueDaoProvider.get()) }
            // Reads the API service through contentFeedbackComponent, not through this component's
            // coreComponent.
            this.provideContentFeedbackApiServiceProvider = ProvideContentFeedbackApiServiceProvider(contentFeedbackComponent)
            this.contentFeedbackRemoteDataSourceProvider = Provider { ApiServiceHolder(provideContentFeedbackApiServiceProvider.get()) }
            // DoubleCheck wraps the lambda, so the local and remote sources are built once, at the
            // first get().
            this.contentFeedbackRepositoryProvider = DoubleCheck.provider(Provider { ContentFeedbackRepository(contentFeedbackLocalDataSourceProvider.get(), contentFeedbackRemoteDataSourceProvider.get()) })
            // Wrapped so this component holds one config instance, taken from
            // ConstantsHolder.INSTANCE at first get().
            this.contentFeedbackConfigProvider = DoubleCheck.provider(ConstantsHolder.INSTANCE)
            // A new use case per get() over the shared content feedback repository and config.
            this.updateQuestionsUseCaseProvider = Provider { UpdateQuestionsUseCase(contentFeedbackRepositoryProvider.get(), contentFeedbackConfigProvider.get(), providesDefaultDispatcherProvider.get()) }
            this.providesScreenInfoProvider = DoubleCheck.provider(NewsDetailFeatureModule_ProvidesScreenInfoFactory.create(module))
            // Uses the default dispatcher and the shared screen info.
            this.categoryDeepLinkUseCaseProvider = CategoryDeepLinkUseCase_Factory.create(this.providesDefaultDispatcherProvider, this.providesScreenInfoProvider)
            this.provideAppThemeSharedPreferencesProvider = ProvideAppThemeSharedPreferencesProvider(coreComponent)
            // Reads the theme preferences through coreComponent on each use case creation.
            this.articleFontRepositoryProvider = ArticleFontRepository_Factory.create(this.provideAppThemeSharedPreferencesProvider)
            this.provideDayEventTelemetryProvider = DoubleCheck.provider(NewsDetailFeatureModule_ProvideDayEventTelemetryFactory.create(module))
            this.provideLoginSharedPreferenceProvider = ProvideLoginSharedPreferenceProvider(coreComponent)
            // DoubleCheck.lazy defers the preference lookup until the data source first uses it,
            // then keeps it. Each LoginLocalDataSource gets its own Lazy, so lookups are not
            // shared between data sources.
            this.loginLocalDataSourceProvider = Provider { LoginLocalDataSource(DoubleCheck.lazy(provideLoginSharedPreferenceProvider)) }
            // Builds a new repository over a new LoginLocalDataSource each time.
            this.loginRepositoryProvider = Provider { LoginRepository(loginLocalDataSourceProvider.get()) }
            // Combines the shared detail repository with a new login repository.
            this.newsDetailActivityCountUseCaseProvider = NewsDetailActivityCountUseCase_Factory.create(this.newsDetailRepositoryProvider, this.loginRepositoryProvider, this.providesDefaultDispatcherProvider)
            // The tracking and category-open helpers each get a new instance on the default
            // dispatcher.
            this.trackingDataUseCaseProvider = Provider { DispatcherRouter(providesDefaultDispatcherProvider.get()) }
            this.categoryOpenUseCaseProvider = Provider { DispatcherBinder(providesDefaultDispatcherProvider.get()) }
            // This provider does no caching. Whether the same database comes back is left to
            // WebDatabase.getInstance.
            this.provideWebDBProvider = Provider { WebDatabase.Companion.getInstance(webBridgeDbModule.context) }
            // Goes through provideWebDBProvider each time, then asks that database for its
            // keyValueDao.
            this.provideWebDaoProvider = Provider { provideWebDBProvider.get().keyValueDao() }
        }

        private fun initialize4(module: NewsDetailFeatureModule, webBridgeDbModule: ContextHolder,
                coreComponent: CoreComponent, coroutinesComponent: CoroutinesComponent,
                dBComponent: DatabaseComponent, contentFeedbackComponent: ContentFeedbackComponent) {
            this.provideAuthTokenProvider = ProvideAuthTokenProviderProvider(coreComponent)
            // Memoized, so one DeviceIdProvider is built per component, on the first get(), with
            // the holder's context and the IO dispatcher.
            this.provideDeviceInfoDataSourceProvider = DoubleCheck.provider(Provider { DeviceIdProvider(webBridgeDbModule.context, providesIoDispatcherProvider.get()) })
            this.provideAdsAppSessionPropsProvider = ProvideAdsAppSessionPropsProvider(coreComponent)
            this.provideUserConfigProvider = ProvideUserConfigProviderProvider(coreComponent)
            this.provideCityDataDaoProvider = ProvideCityDataDaoProvider(dBComponent)
            this.provideRajyaDataDaoProvider = ProvideRajyaDataDaoProvider(dBComponent)
            this.provideCategoryPreferenceDaoProvider = ProvideCategoryPreferenceDaoProvider(dBComponent)
            // Passes thirteen values in positional order. Each get() fetches fresh DAOs,
            // preferences, a new LoginLocalDataSource and a new ValueEncoder, while the device id
            // provider is shared.
            this.baseBridgeLocalDataSourceProvider = Provider { WebLocalDataSource(provideWebDaoProvider.get(), provideAuthUidProvider.get(), provideAuthTokenProvider.get(), provideIAppProvider.get(), provideDeviceInfoDataSourceProvider.get(), loginLocalDataSourceProvider.get(), providesDefaultDispatcherProvider.get(), ValueEncoder(), provideAdsAppSessionPropsProvider.get(), provideUserConfigProvider.get(), provideCityDataDaoProvider.get(), provideRajyaDataDaoProvider.get(), provideCategoryPreferenceDaoProvider.get()) }
            // A new repository per get() over a new WebLocalDataSource.
            this.baseBridgeRepositoryProvider = Provider { BaseBridgeRepository(baseBridgeLocalDataSourceProvider.get()) }
            // Memoized, so every bookmark use case shares one BookmarkDelegate built from the app
            // context.
            this.provideBookmarkDelegateProvider = DoubleCheck.provider(NewsDetailFeatureModule_ProvideBookmarkDelegateFactory.create(module, this.provideAppContextProvider))
            // Runs on IO. The delegate is the shared instance and the use case is new per get().
            this.bookmarkUseCaseProvider = Provider { BookmarkStoryUseCase(provideBookmarkDelegateProvider.get(), providesIoDispatcherProvider.get()) }
            this.bookmarkTelemetryProvider = BookmarkTelemetry_Factory.create(this.providesScreenInfoProvider)
            // A new telemetry per get(), all over the shared screen info. The view model,
            // CreateOrderUseCase and PaymentViewModel therefore each hold their own.
            this.subscriptionTelemetryProvider = Provider { SubscriptionTelemetry(providesScreenInfoProvider.get()) }
            // Uses the shared detail repository on the default dispatcher.
            this.markMeteredPaywallPromptUseCaseProvider = MarkMeteredPaywallPromptUseCase_Factory.create(this.newsDetailRepositoryProvider, this.providesDefaultDispatcherProvider)
            this.provideNewsFeedWithScreenInfoDaoProvider = ProvideNewsFeedWithScreenInfoDaoProvider(dBComponent)
            this.provideCursorTrackerDaoProvider = ProvideCursorTrackerDaoProvider(dBComponent)
            this.provideSupportedFeedItemTypesProvider = NewsDetailFeatureModule_ProvideSupportedFeedItemTypesFactory.create(module)
            this.provideSharedPreferenceProvider = ProvideSharedPreferenceProvider(coreComponent)
            this.provideNewsFeedReadStoryDaoProvider = ProvideNewsFeedReadStoryDaoProvider(dBComponent)
            this.provideSubCategoryMetaDaoProvider = ProvideSubCategoryMetaDaoProvider(dBComponent)
            // Eleven providers feed this data source, among them the display date formatter, city
            // and activities DAOs, app info and user preferences. A new data source is built per
            // get().
            this.newsFeedPersistentDataSourceProvider = NewsFeedPersistentDataSource_Factory.create(this.provideNewsFeedWithScreenInfoDaoProvider, this.provideAppCoreIDatabaseProvider, this.provideCursorTrackerDaoProvider, this.displayDateFormatterProvider, this.provideSupportedFeedItemTypesProvider, this.provideCityDataDaoProvider, this.provideActivitiesCountsDaoProvider, this.provideIAppProvider, this.provideSharedPreferenceProvider, this.provideNewsFeedReadStoryDaoProvider, this.provideSubCategoryMetaDaoProvider)
            // Memoized feed API service from the shared Retrofit provider.
            this.provideNewsFeedAPIServiceProvider = DoubleCheck.provider(NewsDetailFeatureModule_ProvideNewsFeedAPIServiceFactory.create(module, this.provideRetrofitProvider))
            // Each remote data source gets the single memoized feed API service.
            this.newsFeedRemoteDataSourceProvider = NewsFeedRemoteDataSource_Factory.create(this.provideNewsFeedAPIServiceProvider)
            this.provideFeedCategoriesDaoProvider = ProvideFeedCategoriesDaoProvider(dBComponent)
            // Must be set before initialize5, whose FeedCategoryLocalDataSource lambda reads it at
            // get() time.
            this.provideRajyaCityOrderDaoProvider = ProvideRajyaCityOrderDaoProvider(dBComponent)
        }

        private fun initialize5(module: NewsDetailFeatureModule, webBridgeDbModule: ContextHolder,
                coreComponent: CoreComponent, coroutinesComponent: CoroutinesComponent,
                dBComponent: DatabaseComponent, contentFeedbackComponent: ContentFeedbackComponent) {
            // A new category data source per get() over both DAOs.
            this.feedCategoryLocalDataSourceProvider = Provider { FeedCategoryLocalDataSource(provideFeedCategoriesDaoProvider.get(), provideRajyaCityOrderDaoProvider.get()) }
            this.provideNewsFeedMetaInfoDaoProvider = ProvideNewsFeedMetaInfoDaoProvider(dBComponent)
            // Uses the meta info DAO, user preferences and the database object.
            this.newsFeedVelsaVexItemDataSourceProvider = NewsFeedVelsaVexItemDataSource_Factory.create(this.provideNewsFeedMetaInfoDaoProvider, this.provideSharedPreferenceProvider, this.provideAppCoreIDatabaseProvider)
            this.newsReadLocalDataSourceProvider = NewsReadLocalDataSource_Factory.create(this.provideNewsFeedReadStoryDaoProvider)
            // Each mapper gets a new IsoDateParser.
            this.modelMapperUtilsProvider = ModelMapperUtils_Factory.create(this.dateFormatterProvider)
            this.provideFeedSourceLastVisitedTimeDaoProvider = ProvideFeedSourceLastVisitedTimeDaoProvider(dBComponent)
            this.feedSourceVisitedTimeLocalDataSourceProvider = FeedSourceVisitedTimeLocalDataSource_Factory.create(this.provideFeedSourceLastVisitedTimeDaoProvider)
            // Memoized over ten inputs, including a transient data source factory made inline. All
            // inputs are built once, when the repository is first requested through
            // MarkStoryReadUseCase.
            this.newsFeedRepositoryProvider = DoubleCheck.provider(NewsFeedRepository_Factory.create(this.newsFeedPersistentDataSourceProvider, this.newsFeedRemoteDataSourceProvider, NewsFeedTransientDataSource_Factory.create(), this.providesIoDispatcherProvider, this.provideActivitiesCountDelegateProvider, this.feedCategoryLocalDataSourceProvider, this.newsFeedVelsaVexItemDataSourceProvider, this.newsReadLocalDataSourceProvider, this.modelMapperUtilsProvider, this.feedSourceVisitedTimeLocalDataSourceProvider))
            this.providePersistentWidgetDaoProvider = ProvidePersistentWidgetDaoProvider(dBComponent)
            this.providePersistentWidgetRingClickDaoProvider = ProvidePersistentWidgetRingClickDaoProvider(dBComponent)
            // The transient key-value DAO provider set in initialize3 is reused here.
            this.persistenceWidgetLocalDataSourceProvider = PersistenceWidgetLocalDataSource_Factory.create(this.providePersistentWidgetDaoProvider, this.providePersistentWidgetRingClickDaoProvider, this.provideTransientStringKeyValueDaoProvider, this.provideIAppProvider)
            this.persistentWidgetRingClickedLocalDataSourceProvider = PersistentWidgetRingClickedLocalDataSource_Factory.create(this.providePersistentWidgetRingClickDaoProvider)
            // Memoized, so every story-read mark goes through one widget repository per component.
            this.persistentWidgetLocalRepositoryProvider = DoubleCheck.provider(PersistentWidgetLocalRepository_Factory.create(this.persistenceWidgetLocalDataSourceProvider, this.persistentWidgetRingClickedLocalDataSourceProvider))
            // Shares both memoized repositories, so stories marked read in the feed and widget
            // state go to the same instances however many use cases are built.
            this.markStoryReadUseCaseProvider = MarkStoryReadUseCase_Factory.create(this.newsFeedRepositoryProvider, this.persistentWidgetLocalRepositoryProvider, this.providesDefaultDispatcherProvider)
            this.checkBlogUpdatesUseCaseProvider = CheckBlogUpdatesUseCase_Factory.create(this.newsDetailRepositoryProvider, this.providesDefaultDispatcherProvider)
            // A new offer use case per get() over a new subscription repository.
            this.offerDataUseCaseProvider = Provider { GetOfferDataUseCase(subscriptionCommonRepositoryProvider.get(), providesDefaultDispatcherProvider.get()) }
            this.addSubsPlanUseCaseProvider = AddSubsPlanUseCase_Factory.create(this.newsDetailRepositoryProvider, this.providesDefaultDispatcherProvider)
            // Comes from the module on each get(). It is only the final view model argument.
            this.provideTermsAndConditionURLProvider = NewsDetailFeatureModule_ProvideTermsAndConditionURLFactory.create(module)
            // Arguments are positional and must stay in the order the view model factory declares.
            // The ads telemetry provider is passed directly rather than through a field.
            this.newsDetailViewModelProvider = NewsDetailViewModel_Factory.create(this.provideAppContextProvider, this.provideNewsDetailDeepLinkDataProvider, this.fetchNewsDetailUseCaseProvider, this.newsShareUseCaseProvider, this.newsDetailShareUseCaseProvider, this.openNewsDetailUseCaseProvider, this.fetchFeedbackUseCaseProvider, this.feedbackMergeUseCaseProvider, this.feedbackUpdateUseCaseProvider, this.feedbackPersistUseCaseProvider, this.nextArticleUseCaseProvider, this.nextArticleMergeUseCaseProvider, this.newsDetailResultMediatorUseCaseProvider, this.mediaPreviewDeepLinkUseCaseProvider, this.contentFeedbackDataUseCaseProvider, this.newsDetailTelemetryProvider, this.updateQuestionsUseCaseProvider, this.categoryDeepLinkUseCaseProvider, this.articleFontRepositoryProvider, this.provideDayEventTelemetryProvider, this.newsDetailActivityCountUseCaseProvider, this.trackingDataUseCaseProvider, this.categoryOpenUseCaseProvider, this.baseBridgeRepositoryProvider, this.bookmarkUseCaseProvider, this.providesScreenInfoProvider, this.bookmarkTelemetryProvider, this.subscriptionTelemetryProvider, this.markMeteredPaywallPromptUseCaseProvider, this.markStoryReadUseCaseProvider, this.checkBlogUpdatesUseCaseProvider, Provider { AdEventTracker() }, this.offerDataUseCaseProvider, this.addSubsPlanUseCaseProvider, this.provideTermsAndConditionURLProvider)
            // Each order use case gets its own subscription repository and telemetry on the
            // default dispatcher.
            this.createOrderUsecaseProvider = Provider { CreateOrderUseCase(subscriptionCommonRepositoryProvider.get(), subscriptionTelemetryProvider.get(), providesDefaultDispatcherProvider.get()) }
            // The view model and its CreateOrderUseCase each call subscriptionTelemetryProvider,
            // so they hold separate SubscriptionTelemetry instances.
            this.paymentViewModelProvider = Provider { PaymentViewModel(createOrderUsecaseProvider.get(), subscriptionTelemetryProvider.get()) }
            // View model providers keyed by their class, served through the view model factory.
            val map = LinkedHashMap<Class<*>, Provider<*>>(2)
            // Throws NullPointerException with the message "provider" if the provider were null.
            // This stops the map from holding a null entry.
            ComponentChecks.checkNotNull(newsDetailViewModelProvider, "provider")
            // LinkedHashMap keeps insertion order. The map holds exactly the NewsDetailViewModel
            // and PaymentViewModel entries.
            map.put(NewsDetailViewModel::class.java, newsDetailViewModelProvider)
            ComponentChecks.checkNotNull(paymentViewModelProvider, "provider")
            map.put(PaymentViewModel::class.java, paymentViewModelProvider)
            // Returns the same map object on every get(). It is not copied.
            val viewModelProviderMap = Provider<Map<Class<*>, Provider<*>>> { map }
            this.mapOfClassOfAndProviderOfViewModelProvider = viewModelProviderMap
            // Every factory built here reads the same map. Requests for NewsDetailViewModel or
            // PaymentViewModel resolve to the providers above, each of which builds a new view
            // model.
            this.daggerViewModelFactoryProvider = Provider { ViewModelFactory(viewModelProviderMap.get()) }
            // Memoized from the app context and read only during fragment injection.
            this.provideRelativeTimeFormatterProvider = DoubleCheck.provider(NewsDetailFeatureModule_ProvideRelativeTimeFormatterFactory.create(module, this.provideAppContextProvider))
            this.providePaymentManagerProvider = DoubleCheck.provider(NewsDetailFeatureModule_ProvidePaymentManagerFactory.create(module))
        }

        /**
         * Sets each fragment field from its provider and returns the same fragment. Memoized
         * values (web utils, both time formatters, payment manager) are shared across fragments,
         * while the view model factory and date formatter are new per injection.
         */
        private fun injectNewsDetailFragment(instance: NewsDetailFragment): NewsDetailFragment {
            instance.webUtils = provideWebUtilsProvider.get() as WebBridgeUtils
            // A new ViewModelFactory for this fragment. Its map, and the providers in it, are the
            // component's own.
            NewsDetailFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get() as ViewModelProvider.Factory)
            NewsDetailFragment_MembersInjector.injectRelativeTimeFormatter(instance, provideRelativeTimeFormatterProvider.get() as RelativeTimeFormatter)
            NewsDetailFragment_MembersInjector.injectFeedBlogRelativeTimeFormatter(instance, provideFeedBlogRelativeTimeFormatterProvider.get() as TimeFormatter)
            // Calls displayDateFormatter() rather than displayDateFormatterProvider, so the
            // fragment's formatter is a separate instance from those handed to use cases.
            NewsDetailFragment_MembersInjector.injectDisplayDateFormatter(instance, displayDateFormatter())
            NewsDetailFragment_MembersInjector.injectPaymentManager(instance, providePaymentManagerProvider.get() as PaymentCheckout)
            // Reads the ad props provider of CoreComponentImpl directly, the same way
            // ProvideAdsAppSessionPropsProvider does. A coreComponent of another type throws
            // ClassCastException here.
            val adParams = (coreComponent as CoreComponentImpl).adsAppSessionPropsProvider.get() as AdParamsHolder
            // Throws NullPointerException if the core component returned null, before the fragment
            // is touched further.
            ComponentChecks.checkNotNullFromComponent(adParams)
            NewsDetailFragment_MembersInjector.injectAdsAppSessionProps(instance, adParams)
            return instance
        }

        /**
         * Returns a new ShortDateFormatter on CoroutineDispatchers.DEFAULT on every call.
         */
        public fun displayDateFormatter(): ShortDateFormatter {
            // Only a type check. A coroutinesComponent of any other type throws
            // ClassCastException, otherwise the result does not depend on it.
            coroutinesComponent as CoroutinesComponentImpl
            val dispatcher = CoroutineDispatchers.DEFAULT
            ComponentChecks.checkNotNullFromProvides(dispatcher)
            return ShortDateFormatter(dispatcher)
        }

        /**
         * The only entry point for fragments. It must run before the fragment reads any injected
         * field.
         */
        override fun inject(fragment: NewsDetailFragment) {
            injectNewsDetailFragment(fragment)
        }

        /**
         * Each get() reads coreComponent's provider anew and rejects a null with
         * NullPointerException. Results are not cached here.
         */
        public class ProvideAdsAppSessionPropsProvider(private val coreComponent: CoreComponent) :
                Provider<AdParamsHolder> {
            public override fun get(): AdParamsHolder {
                val adParams = (coreComponent as CoreComponentImpl).adsAppSessionPropsProvider.get() as AdParamsHolder
                ComponentChecks.checkNotNullFromComponent(adParams)
                return adParams
            }
        }

        /**
         * Goes through database() rather than calling a DAO method on the component directly, as
         * the DAO providers for next article, categories, cursor info, meta info and read story
         * do.
         */
        public class ProvideSubCategoryMetaDaoProvider(private val dBComponent: DatabaseComponent) :
                Provider<CountryCodeDataSource> {
            public override fun get(): CountryCodeDataSource {
                // All DAO providers cast dBComponent to DatabaseComponentImpl, so a DatabaseComponent of any other
                // type throws ClassCastException on the first get().
                val dao = (dBComponent as DatabaseComponentImpl).database().countryCodeDataSource()
                ComponentChecks.checkNotNullFromProvides(dao)
                return dao
            }
        }

        public class ProvideSubscriptionStatusDaoProvider(private val dBComponent: DatabaseComponent)
                : Provider<SubscriptionStatusDao> {
            /**
             * Returns the component's DAO as it is, with no null check.
             */
            public override fun get(): SubscriptionStatusDao {
                return (dBComponent as DatabaseComponentImpl).subscriptionStatusDao()
            }
        }

        public class ProvideNextArticleDaoProvider(private val dBComponent: DatabaseComponent) :
                Provider<NextArticleDao> {
            /**
             * Reaches the DAO through database(), and a null result throws NullPointerException.
             */
            public override fun get(): NextArticleDao {
                val dao = (dBComponent as DatabaseComponentImpl).database().nextArticleDao()
                ComponentChecks.checkNotNullFromProvides(dao)
                return dao
            }
        }

        public class ProvideCategoryPreferenceDaoProvider(private val dBComponent: DatabaseComponent)
                : Provider<CategoryPreferenceDao> {
            /**
             * Read by WebLocalDataSource each time one is built.
             */
            public override fun get(): CategoryPreferenceDao {
                return (dBComponent as DatabaseComponentImpl).categoryPreferenceDao()
            }
        }

        public class ProvidePersistentWidgetDaoProvider(private val dBComponent: DatabaseComponent) :
                Provider<ImageStoryDataSource> {
            /**
             * Read by the persistent widget data source. It is not memoized, so each data source
             * asks again.
             */
            public override fun get(): ImageStoryDataSource {
                return (dBComponent as DatabaseComponentImpl).persistentWidgetDao()
            }
        }

        public class ProvideRetrofitProvider(private val coreComponent: CoreComponent) :
                Provider<RestClient> {
            /**
             * Asks CoreComponentImpl for Retrofit on every get(). A null throws
             * NullPointerException.
             */
            public override fun get(): RestClient {
                val restClient = (coreComponent as CoreComponentImpl).retrofit()
                ComponentChecks.checkNotNullFromComponent(restClient)
                return restClient
            }
        }

        public class ProvideRajyaDataDaoProvider(private val dBComponent: DatabaseComponent) :
                Provider<RajyaDataDao> {
            /**
             * Used only by WebLocalDataSource.
             */
            public override fun get(): RajyaDataDao {
                return (dBComponent as DatabaseComponentImpl).rajyaDataDao()
            }
        }

        public class ProvideFeedCategoriesDaoProvider(private val dBComponent: DatabaseComponent) :
                Provider<CategoryDao> {
            public override fun get(): CategoryDao {
                // A null from database().categoryDao() throws NullPointerException.
                val dao = (dBComponent as DatabaseComponentImpl).database().categoryDao()
                ComponentChecks.checkNotNullFromProvides(dao)
                return dao
            }
        }

        public class ProvideNewsFeedReadStoryDaoProvider(private val dBComponent: DatabaseComponent) :
                Provider<DaoFactory> {
            /**
             * Shared by the news feed persistent data source and NewsReadLocalDataSource, each
             * getting its own call.
             */
            public override fun get(): DaoFactory {
                return (dBComponent as DatabaseComponentImpl).database().daoFactory()
            }
        }

        public class ProvideFeedbackDaoProvider(private val dBComponent: DatabaseComponent) :
                Provider<FeedbackDao> {
            /**
             * Read by FeedbackLocalDataSource. A null throws NullPointerException.
             */
            public override fun get(): FeedbackDao {
                val dao = (dBComponent as DatabaseComponentImpl).feedbackDao()
                ComponentChecks.checkNotNullFromProvides(dao)
                return dao
            }
        }

        public class ProvideRajyaCityOrderDaoProvider(private val dBComponent: DatabaseComponent) :
                Provider<RajyaCityOrderDao> {
            public override fun get(): RajyaCityOrderDao {
                // Read by FeedCategoryLocalDataSource on each creation.
                return (dBComponent as DatabaseComponentImpl).rajyaCityOrderDao()
            }
        }

        public class ProvideCursorTrackerDaoProvider(private val dBComponent: DatabaseComponent) :
                Provider<CursorInfoDao> {
            public override fun get(): CursorInfoDao {
                // Read only by NewsFeedPersistentDataSource.
                val dao = (dBComponent as DatabaseComponentImpl).database().cursorInfoDao()
                ComponentChecks.checkNotNullFromProvides(dao)
                return dao
            }
        }

        public class ProvideActivitiesCountsDaoProvider(private val dBComponent: DatabaseComponent) :
                Provider<ActivitiesCountsDao> {
            public override fun get(): ActivitiesCountsDao {
                // Used both for ActivitiesCountsRepository and the news feed persistent data
                // source.
                return (dBComponent as DatabaseComponentImpl).activitiesCountsDao()
            }
        }

        public class ProvideNewsDetailDaoProvider(private val dBComponent: DatabaseComponent) :
                Provider<NewsDetailDao> {
            public override fun get(): NewsDetailDao {
                // A null DAO throws NullPointerException, so NewsDetailLocalDataSource never
                // receives one.
                val dao = (dBComponent as DatabaseComponentImpl).newsDetailDao()
                ComponentChecks.checkNotNullFromProvides(dao)
                return dao
            }
        }

        public class ProvideAuthTokenProviderProvider(private val coreComponent: CoreComponent) :
                Provider<LanguageInterceptor> {
            /**
             * Calls get() on the core component's own authTokenProvider each time, then rejects a
             * null result.
             */
            public override fun get(): LanguageInterceptor {
                val authToken = (coreComponent as CoreComponentImpl).authTokenProvider.get() as LanguageInterceptor
                ComponentChecks.checkNotNullFromComponent(authToken)
                return authToken
            }
        }

        public class ProvideSharedPreferenceProvider(private val coreComponent: CoreComponent) :
                Provider<UserAccountPrefs> {
            public override fun get(): UserAccountPrefs {
                // Shared by the news feed persistent and VelsaVex item data sources, each calling
                // this again.
                val preferences = (coreComponent as CoreComponentImpl).sharedPreference()
                ComponentChecks.checkNotNullFromComponent(preferences)
                return preferences
            }
        }

        public class ProvideAppCoreIDatabaseProvider(private val dBComponent: DatabaseComponent) :
                Provider<SuspendAction> {
            public override fun get(): SuspendAction {
                // Returns the database object itself, with no null check. Several next article and
                // feed data sources take it as their SuspendAction.
                return (dBComponent as DatabaseComponentImpl).database()
            }
        }

        public class ProvideNewsFeedWithScreenInfoDaoProvider(
            private val dBComponent: DatabaseComponent,
        ) : Provider<NewsFeedReadStatusMerger> {
            public override fun get(): NewsFeedReadStatusMerger {
                // Reached through database(), with no null check.
                return (dBComponent as DatabaseComponentImpl).database().newsFeedReadStatusMerger()
            }
        }

        public class ProvideUserConfigProviderProvider(private val coreComponent: CoreComponent) :
                Provider<ConsentManager> {
            public override fun get(): ConsentManager {
                // Asks the core component's provideUserConfigRepository() each time. A null throws
                // NullPointerException.
                val userConfig = (coreComponent as CoreComponentImpl).provideUserConfigRepository()
                ComponentChecks.checkNotNullFromComponent(userConfig)
                return userConfig
            }
        }

        public class ProvideLoginSharedPreferenceProvider(private val coreComponent: CoreComponent) :
                Provider<LoginPreferences> {
            public override fun get(): LoginPreferences {
                // Wrapped in DoubleCheck.lazy by loginLocalDataSourceProvider, so it is called at
                // most once per LoginLocalDataSource.
                val preferences = (coreComponent as CoreComponentImpl).loginSharedPreference()
                ComponentChecks.checkNotNullFromComponent(preferences)
                return preferences
            }
        }

        public class ProvideContentFeedbackApiServiceProvider(
            private val contentFeedbackComponent: ContentFeedbackComponent,
        ) : Provider<ContentFeedbackApi> {
            public override fun get(): ContentFeedbackApi {
                // Goes through contentFeedbackComponent's own core component, not this component's
                // coreComponent. Both casts must match at runtime, otherwise ClassCastException.
                val restClient = ((contentFeedbackComponent as ContentFeedbackComponentImpl).coreComponent as CoreComponentImpl).retrofit()
                ComponentChecks.checkNotNullFromComponent(restClient)
                // Calls Retrofit's create on every get(). This provider is not memoized, and each
                // new ApiServiceHolder triggers a call.
                return restClient.create(ContentFeedbackApi::class.java) as ContentFeedbackApi
            }
        }

        public class ProvideCityDataDaoProvider(private val dBComponent: DatabaseComponent) :
                Provider<CityDataDao> {
            public override fun get(): CityDataDao {
                // Shared by WebLocalDataSource and the news feed persistent data source.
                return (dBComponent as DatabaseComponentImpl).cityDataDao()
            }
        }

        public class ProvideFeedSourceLastVisitedTimeDaoProvider(
            private val dBComponent: DatabaseComponent,
        ) : Provider<LastVisitedSource> {
            public override fun get(): LastVisitedSource {
                // Read by FeedSourceVisitedTimeLocalDataSource through its factory.
                return (dBComponent as DatabaseComponentImpl).database().lastVisitedSource()
            }
        }

        public class ProvideNewsFeedMetaInfoDaoProvider(
            private val dBComponent: DatabaseComponent,
        ) : Provider<VideoDataSource> {
            public override fun get(): VideoDataSource {
                // A null from videoDataSource() throws NullPointerException before
                // NewsFeedVelsaVexItemDataSource is built.
                val dao = (dBComponent as DatabaseComponentImpl).database().videoDataSource()
                ComponentChecks.checkNotNullFromProvides(dao)
                return dao
            }
        }

        public class ProvideAppThemeSharedPreferencesProvider(
            private val coreComponent: CoreComponent,
        ) : Provider<ThemePreferences> {
            public override fun get(): ThemePreferences {
                // Reads a provider on CoreComponentImpl and calls its get() on each request. A
                // null is rejected.
                val preferences = (coreComponent as CoreComponentImpl).appThemeSharedPreferencesProvider.get() as ThemePreferences
                ComponentChecks.checkNotNullFromComponent(preferences)
                return preferences
            }
        }

        public class ProvideQuestionDaoProvider(private val dBComponent: DatabaseComponent) :
                Provider<DatabaseListWriter> {
            public override fun get(): DatabaseListWriter {
                // Shared by FeedbackLocalDataSource and QuestionStore, which both receive whatever
                // this returns at their creation.
                val dao = (dBComponent as DatabaseComponentImpl).questionDao()
                ComponentChecks.checkNotNullFromProvides(dao)
                return dao
            }
        }

        public class ProvideIAppProvider(private val coreComponent: CoreComponent) :
                Provider<AppInfo2> {
            public override fun get(): AppInfo2 {
                // Read by the feedback source, WebLocalDataSource, the feed persistent source and
                // the widget source.
                val app = (coreComponent as CoreComponentImpl).iApp()
                ComponentChecks.checkNotNullFromComponent(app)
                return app
            }
        }

        public class ProvideAuthUidProviderProvider(private val coreComponent: CoreComponent) :
                Provider<PreferenceReader> {
            public override fun get(): PreferenceReader {
                // Read by the feedback source and WebLocalDataSource. A null throws
                // NullPointerException.
                val authUid = (coreComponent as CoreComponentImpl).authUidProvider()
                ComponentChecks.checkNotNullFromComponent(authUid)
                return authUid
            }
        }

        public class ProvidesSubscriptionSharedPreferencesProvider(
            private val coreComponent: CoreComponent,
        ) : Provider<SubscriptionPrefs> {
            public override fun get(): SubscriptionPrefs {
                // Read by SubscriptionRepository on each creation.
                val preferences = (coreComponent as CoreComponentImpl).subscriptionSharedPreferences()
                ComponentChecks.checkNotNullFromComponent(preferences)
                return preferences
            }
        }

        public class ProvidesDefaultDispatcherProvider(private val coroutinesComponent:
                CoroutinesComponent) : Provider<Dispatcher> {
            public override fun get(): Dispatcher {
                // Only a type check. A CoroutinesComponent of another type throws
                // ClassCastException on the first get(), otherwise it always returns DEFAULT.
                coroutinesComponent as CoroutinesComponentImpl
                val dispatcher = CoroutineDispatchers.DEFAULT
                ComponentChecks.checkNotNullFromProvides(dispatcher)
                return dispatcher
            }
        }

        public class ProvidesIoDispatcherProvider(private val coroutinesComponent:
                CoroutinesComponent) : Provider<Dispatcher> {
            public override fun get(): Dispatcher {
                // Same type check as the default dispatcher provider. On success it always returns
                // IO.
                coroutinesComponent as CoroutinesComponentImpl
                val dispatcher = CoroutineDispatchers.IO
                ComponentChecks.checkNotNullFromProvides(dispatcher)
                return dispatcher
            }
        }

        public class ProvideSubscriptionConfigDaoProvider(private val dBComponent: DatabaseComponent) :
                Provider<SubscriptionConfigDao> {
            public override fun get(): SubscriptionConfigDao {
                // Returned as is, with no null check. It is read alongside the status DAO by
                // SubscriptionRepository.
                return (dBComponent as DatabaseComponentImpl).subscriptionConfigDao()
            }
        }

        public class ProvideTransientStringKeyValueDaoProvider(private val dBComponent: DatabaseComponent)
                : Provider<KeyValueClient> {
            public override fun get(): KeyValueClient {
                // Used by QuestionStore and the persistence widget data source.
                return (dBComponent as DatabaseComponentImpl).transientStringKeyValueDao()
            }
        }

        public class ProvidePersistentWidgetRingClickDaoProvider(
            private val dBComponent: DatabaseComponent,
        ) : Provider<AutoRefreshWidgetDataSource> {
            public override fun get(): AutoRefreshWidgetDataSource {
                // Shared by two widget data sources, each calling this separately.
                return (dBComponent as DatabaseComponentImpl).autoRefreshWidgetDataSource()
            }
        }
    }
}
