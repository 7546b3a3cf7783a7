package com.valbeto.features.newsfeed.detail.dagger

import androidx.lifecycle.ViewModelProvider
import app.analytics.bridge.ContentFeedbackComponentImpl
import app.analytics.bridge.RestClient
import app.blocker.ProviderFactory as BlockerProviderFactory
import app.date.ShortDateFormatter
import app.imagestory.DependencyFactory
import app.injection.DependencyProvider
import app.city.data.CityDataDao
import app.city.data.RajyaCityOrderDao
import app.city.data.RajyaDataDao
import app.di11.CoreComponent
import app.di11.CoreComponentImpl
import app.di11.CoroutinesComponent
import app.di11.NetworkComponentProvider
import app.ads2.ShowBanner
import app.bottomsheet.BottomSheetServiceFactory
import app.inject.ServiceProvider
import app.webbridge2.ContextHolder
import app.webbridge2.SwitchingProvider
import app.webbridge2.WebDatabaseProvider
import app.time.RelativeTimeFormatter
import app.time.TimeFormatter
import app.usersync.api.ModuleFactory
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
import app.keyvalue.KeyValueClient
import app.providers.ProviderFactory as ProvidersProviderFactory
import device.identity.ProviderFactory as IdentityProviderFactory
import payment.checkout.PaymentCheckout
import app.dbcomponent.DatabaseComponent
import app.contentfeedback.ContentFeedbackComponent
import coroutines.CoroutineDispatchers
import app.coroutines.Dispatcher
import app.dispatch.CoroutinesComponentImpl
import dagger.internal.Provider
import app.di.ProviderMapFactory
import app.di.ProviderUtils
import app.utils.DateUtils
import app.adparams.AdParamsHolder
import app.subscriptions.ValueProvider
import app.checks.ComponentChecks
import app.collections.LinkedMaps
import app.telemetry.TelemetryFactory
import app.web.WebBridgeUtils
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
import com.google.android.gms.internal.measurement.J1_2

public class DaggerNewsDetailFeatureComponent private constructor() {

    public companion object {

        @JvmStatic
        public fun builder(): Builder = Builder(0)
    }

    public class Builder private constructor() {

        private var newsDetailFeatureModule: NewsDetailFeatureModule? = null

        private var webBridgeDbModule: ContextHolder? = null

        private var coreComponent: CoreComponent? = null

        private var coroutinesComponent: CoroutinesComponent? = null

        private var dBComponent: DatabaseComponent? = null

        private var contentFeedbackComponent: ContentFeedbackComponent? = null

        // Entry point used by builder(); the argument is not read.
        public constructor(marker: Int) : this()

        /**
         * Each setter overwrites any earlier value; only the last call before build() is used.
         */
        public fun newsDetailFeatureModule(newsDetailFeatureModule: NewsDetailFeatureModule): Builder
            = apply {
                this.newsDetailFeatureModule = newsDetailFeatureModule
            }

        public fun webBridgeDbModule(webBridgeDbModule: ContextHolder): Builder = apply {
                this.webBridgeDbModule = webBridgeDbModule
            }

        public fun coreComponent(coreComponent: CoreComponent): Builder = apply {
                this.coreComponent = coreComponent
            }

        public fun coroutinesComponent(coroutinesComponent: CoroutinesComponent): Builder = apply {
                this.coroutinesComponent = coroutinesComponent
            }

        public fun dBComponent(dBComponent: DatabaseComponent): Builder = apply {
                this.dBComponent = dBComponent
            }

        public fun contentFeedbackComponent(contentFeedbackComponent: ContentFeedbackComponent):
                Builder = apply {
                this.contentFeedbackComponent = contentFeedbackComponent
            }

        /**
         * All six inputs are required. Each is checked before the non-null assertions below, so a
         * missing one is reported with its type instead of as a bare NullPointerException.
         */
        public fun build(): NewsDetailFeatureComponent {
            ComponentChecks.checkBuilderRequirement(NewsDetailFeatureModule::class.java, newsDetailFeatureModule)
            ComponentChecks.checkBuilderRequirement(ContextHolder::class.java, webBridgeDbModule)
            ComponentChecks.checkBuilderRequirement(CoreComponent::class.java, coreComponent)
            ComponentChecks.checkBuilderRequirement(CoroutinesComponent::class.java, coroutinesComponent)
            ComponentChecks.checkBuilderRequirement(DatabaseComponent::class.java, dBComponent)
            ComponentChecks.checkBuilderRequirement(ContentFeedbackComponent::class.java, contentFeedbackComponent)
            // The parts are passed in a fixed order that matches the constructor's parameter
            // order.
            return NewsDetailFeatureComponentImpl(newsDetailFeatureModule!!, webBridgeDbModule!!,
                    coreComponent!!, coroutinesComponent!!, dBComponent!!, contentFeedbackComponent!!)
        }
    }

    public class NewsDetailFeatureComponentImpl : NewsDetailFeatureComponent {

        private val newsDetailFeatureComponentImpl: NewsDetailFeatureComponentImpl = this

        private val coreComponent: CoreComponent

        private val coroutinesComponent: CoroutinesComponent

        internal lateinit var provideWebUtilsProvider: Provider

        internal lateinit var provideAppContextProvider: Provider

        internal lateinit var provideNewsDetailDeepLinkDataProvider: Provider

        internal lateinit var provideNewsDetailDaoProvider: Provider

        internal lateinit var newsDetailLocalDataSourceProvider: Provider

        internal lateinit var provideRetrofitProvider: Provider

        internal lateinit var provideNewsDetailApiServiceProvider: Provider

        internal lateinit var newsDetailRemoteDataSourceProvider: Provider

        internal lateinit var provideFeedbackDaoProvider: Provider

        internal lateinit var provideQuestionDaoProvider: Provider

        internal lateinit var provideAuthUidProvider: Provider

        internal lateinit var provideIAppProvider: Provider

        internal lateinit var provideFeedbackHandlerProvider: Provider

        internal lateinit var feedbackLocalDataSourceProvider: Provider

        internal lateinit var provideActivitiesCountDelegateProvider: Provider

        internal lateinit var provideActivitiesCountsDaoProvider: Provider

        internal lateinit var activitiesCountLocalDataSourceProvider: Provider

        internal lateinit var providesDefaultDispatcherProvider: Provider

        internal lateinit var dateFormatterProvider: Provider

        internal lateinit var newsDetailRepositoryProvider: Provider

        internal lateinit var newsPreviewRepositoryProvider: Provider

        internal lateinit var providesIoDispatcherProvider: Provider

        internal lateinit var fetchNewsDetailUseCaseProvider: Provider

        internal lateinit var provideShareUtilsProvider: Provider

        internal lateinit var newsShareUseCaseProvider: Provider

        internal lateinit var newsDetailShareUseCaseProvider: Provider

        internal lateinit var openNewsDetailUseCaseProvider: Provider

        internal lateinit var fetchFeedbackUseCaseProvider: Provider

        internal lateinit var feedbackMergeUseCaseProvider: Provider

        internal lateinit var feedbackUpdateUseCaseProvider: Provider

        internal lateinit var feedbackPersistUseCaseProvider: Provider

        internal lateinit var displayDateFormatterProvider: Provider

        internal lateinit var provideNextArticleDaoProvider: Provider

        internal lateinit var provideAppCoreIDatabaseProvider: Provider

        internal lateinit var nextArticleLocalDataSourceProvider: Provider

        internal lateinit var provideNextArticleApiServiceProvider: Provider

        internal lateinit var nextArticleRemoteDataSourceProvider: Provider

        internal lateinit var providesNextArticleConfigProvider: Provider

        internal lateinit var nextArticleRepositoryProvider: Provider

        internal lateinit var provideSubscriptionServiceProvider: Provider

        internal lateinit var subscriptionCommonRemoteDataSourceProvider: Provider

        internal lateinit var provideSubscriptionStatusDaoProvider: Provider

        internal lateinit var provideSubscriptionConfigDaoProvider: Provider

        internal lateinit var providesSubscriptionSharedPreferencesProvider: Provider

        internal lateinit var subscriptionCommonLocalDataSourceProvider: Provider

        internal lateinit var subscriptionCommonRepositoryProvider: Provider

        internal lateinit var nextArticleUseCaseProvider: Provider

        internal lateinit var nextArticleMergeUseCaseProvider: Provider

        internal lateinit var provideFeedBlogRelativeTimeFormatterProvider: Provider

        internal lateinit var addHeaderToListUseCaseProvider: Provider

        internal lateinit var newsDetailResultMediatorUseCaseProvider: Provider

        internal lateinit var mediaPreviewDeepLinkUseCaseProvider: Provider

        internal lateinit var contentFeedbackDataUseCaseProvider: Provider

        internal lateinit var providesExtendedScreenInfoProvider: Provider

        internal lateinit var newsDetailTelemetryProvider: Provider

        internal lateinit var provideTransientStringKeyValueDaoProvider: Provider

        internal lateinit var contentFeedbackLocalDataSourceProvider: Provider

        internal lateinit var provideContentFeedbackApiServiceProvider: Provider

        internal lateinit var contentFeedbackRemoteDataSourceProvider: Provider

        internal lateinit var contentFeedbackRepositoryProvider: Provider

        internal lateinit var contentFeedbackConfigProvider: Provider

        internal lateinit var updateQuestionsUseCaseProvider: Provider

        internal lateinit var providesScreenInfoProvider: Provider

        internal lateinit var categoryDeepLinkUseCaseProvider: Provider

        internal lateinit var provideAppThemeSharedPreferencesProvider: Provider

        internal lateinit var articleFontRepositoryProvider: Provider

        internal lateinit var provideDayEventTelemetryProvider: Provider

        internal lateinit var provideLoginSharedPreferenceProvider: Provider

        internal lateinit var loginLocalDataSourceProvider: Provider

        internal lateinit var loginRepositoryProvider: Provider

        internal lateinit var newsDetailActivityCountUseCaseProvider: Provider

        internal lateinit var trackingDataUseCaseProvider: Provider

        internal lateinit var categoryOpenUseCaseProvider: Provider

        internal lateinit var provideWebDBProvider: Provider

        internal lateinit var provideWebDaoProvider: Provider

        internal lateinit var provideAuthTokenProvider: Provider

        internal lateinit var provideDeviceInfoDataSourceProvider: Provider

        internal lateinit var provideAdsAppSessionPropsProvider: Provider

        internal lateinit var provideUserConfigProvider: Provider

        internal lateinit var provideCityDataDaoProvider: Provider

        internal lateinit var provideRajyaDataDaoProvider: Provider

        internal lateinit var provideCategoryPreferenceDaoProvider: Provider

        internal lateinit var baseBridgeLocalDataSourceProvider: Provider

        internal lateinit var baseBridgeRepositoryProvider: Provider

        internal lateinit var provideBookmarkDelegateProvider: Provider

        internal lateinit var bookmarkUseCaseProvider: Provider

        internal lateinit var bookmarkTelemetryProvider: Provider

        internal lateinit var subscriptionTelemetryProvider: Provider

        internal lateinit var markMeteredPaywallPromptUseCaseProvider: Provider

        internal lateinit var provideNewsFeedWithScreenInfoDaoProvider: Provider

        internal lateinit var provideCursorTrackerDaoProvider: Provider

        internal lateinit var provideSupportedFeedItemTypesProvider: Provider

        internal lateinit var provideSharedPreferenceProvider: Provider

        internal lateinit var provideNewsFeedReadStoryDaoProvider: Provider

        internal lateinit var provideSubCategoryMetaDaoProvider: Provider

        internal lateinit var newsFeedPersistentDataSourceProvider: Provider

        internal lateinit var provideNewsFeedAPIServiceProvider: Provider

        internal lateinit var newsFeedRemoteDataSourceProvider: Provider

        internal lateinit var provideFeedCategoriesDaoProvider: Provider

        internal lateinit var provideRajyaCityOrderDaoProvider: Provider

        internal lateinit var feedCategoryLocalDataSourceProvider: Provider

        internal lateinit var provideNewsFeedMetaInfoDaoProvider: Provider

        internal lateinit var newsFeedVelsaVexItemDataSourceProvider: Provider

        internal lateinit var newsReadLocalDataSourceProvider: Provider

        internal lateinit var modelMapperUtilsProvider: Provider

        internal lateinit var provideFeedSourceLastVisitedTimeDaoProvider: Provider

        internal lateinit var feedSourceVisitedTimeLocalDataSourceProvider: Provider

        internal lateinit var newsFeedRepositoryProvider: Provider

        internal lateinit var providePersistentWidgetDaoProvider: Provider

        internal lateinit var providePersistentWidgetRingClickDaoProvider: Provider

        internal lateinit var persistenceWidgetLocalDataSourceProvider: Provider

        internal lateinit var persistentWidgetRingClickedLocalDataSourceProvider: Provider

        internal lateinit var persistentWidgetLocalRepositoryProvider: Provider

        internal lateinit var markStoryReadUseCaseProvider: Provider

        internal lateinit var checkBlogUpdatesUseCaseProvider: Provider

        internal lateinit var offerDataUseCaseProvider: Provider

        internal lateinit var addSubsPlanUseCaseProvider: Provider

        internal lateinit var provideTermsAndConditionURLProvider: Provider

        internal lateinit var newsDetailViewModelProvider: Provider

        internal lateinit var createOrderUsecaseProvider: Provider

        internal lateinit var paymentViewModelProvider: Provider

        internal lateinit var mapOfClassOfAndProviderOfViewModelProvider: Provider

        internal lateinit var daggerViewModelFactoryProvider: Provider

        internal lateinit var provideRelativeTimeFormatterProvider: Provider

        internal lateinit var providePaymentManagerProvider: Provider

        /**
         * Builds the whole provider graph eagerly at construction; no provider's get() runs here,
         * so no DAO, client or view model is created until injection asks for one.
         */
        public constructor(module: NewsDetailFeatureModule, webBridgeDbModule: ContextHolder,
                coreComponent: CoreComponent, coroutinesComponent: CoroutinesComponent,
                dBComponent: DatabaseComponent, contentFeedbackComponent: ContentFeedbackComponent) {
            this.coroutinesComponent = coroutinesComponent
            this.coreComponent = coreComponent
            // These five steps must run in this order. Each later step reads provider fields
            // assigned by an earlier one (for example providesDefaultDispatcherProvider from the
            // first step is used throughout the rest), and reading an unassigned lateinit field
            // throws UninitializedPropertyAccessException.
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
         * providers. Providers wrapped in ProviderUtils.memoize hand out one shared instance per
         * component; the unwrapped ones build a new object on every get().
         */
        private fun initialize(module: NewsDetailFeatureModule, webBridgeDbModule: ContextHolder,
                coreComponent: CoreComponent, coroutinesComponent: CoroutinesComponent,
                dBComponent: DatabaseComponent, contentFeedbackComponent: ContentFeedbackComponent) {
            // Memoized, so every fragment injected by this component receives the same web utils
            // instance.
            this.provideWebUtilsProvider = ProviderUtils.memoize(WebDatabaseProvider(webBridgeDbModule, 1))
            this.provideAppContextProvider = ProviderUtils.memoize(NewsDetailFeatureModule_ProvideAppContextFactory.create(module))
            this.provideNewsDetailDeepLinkDataProvider = ProviderUtils.memoize(NewsDetailFeatureModule_ProvideNewsDetailDeepLinkDataFactory.create(module))
            this.provideNewsDetailDaoProvider = ProvideNewsDetailDaoProvider(dBComponent)
            this.newsDetailLocalDataSourceProvider = NewsDetailLocalDataSource_Factory.create(this.provideNewsDetailDaoProvider)
            this.provideRetrofitProvider = ProvideRetrofitProvider(coreComponent)
            this.provideNewsDetailApiServiceProvider = ProviderUtils.memoize(NewsDetailFeatureModule_ProvideNewsDetailApiServiceFactory.create(module, this.provideRetrofitProvider))
            this.newsDetailRemoteDataSourceProvider = ProviderUtils.memoize(NewsDetailRemoteDataSource_Factory.create(this.provideNewsDetailApiServiceProvider))
            this.provideFeedbackDaoProvider = ProvideFeedbackDaoProvider(dBComponent)
            this.provideQuestionDaoProvider = ProvideQuestionDaoProvider(dBComponent)
            this.provideAuthUidProvider = ProvideAuthUidProviderProvider(coreComponent)
            this.provideIAppProvider = ProvideIAppProvider(coreComponent)
            this.provideFeedbackHandlerProvider = ProviderUtils.memoize(NewsDetailFeatureModule_ProvideFeedbackHandlerFactory.create(module, this.provideAppContextProvider))
            this.feedbackLocalDataSourceProvider = FeedbackLocalDataSource_Factory.create(this.provideFeedbackDaoProvider, this.provideQuestionDaoProvider, this.provideAuthUidProvider, this.provideIAppProvider, this.provideFeedbackHandlerProvider)
            this.provideActivitiesCountDelegateProvider = NewsDetailFeatureModule_ProvideActivitiesCountDelegateFactory.create(module, this.provideAppContextProvider)
            this.provideActivitiesCountsDaoProvider = ProvideActivitiesCountsDaoProvider(dBComponent)
            this.activitiesCountLocalDataSourceProvider = DependencyProvider(provideActivitiesCountsDaoProvider, 23)
            this.providesDefaultDispatcherProvider = ProvidesDefaultDispatcherProvider(coroutinesComponent)
            this.dateFormatterProvider = ServiceProvider(providesDefaultDispatcherProvider, 22)
            // The news detail repository is memoized, so the many use cases below that take it
            // share a single repository per component.
            this.newsDetailRepositoryProvider = ProviderUtils.memoize(NewsDetailRepository_Factory.create(this.newsDetailLocalDataSourceProvider, this.newsDetailRemoteDataSourceProvider, this.feedbackLocalDataSourceProvider, this.provideActivitiesCountDelegateProvider, this.activitiesCountLocalDataSourceProvider, this.dateFormatterProvider))
            this.newsPreviewRepositoryProvider = NewsPreviewRepository_Factory.create(NewsPreviewLocalDataSource_Factory.create())
            this.providesIoDispatcherProvider = ProvidesIoDispatcherProvider(coroutinesComponent)
            this.fetchNewsDetailUseCaseProvider = FetchNewsDetailUseCase_Factory.create(this.newsDetailRepositoryProvider, this.newsPreviewRepositoryProvider, this.providesIoDispatcherProvider)
            this.provideShareUtilsProvider = ProviderUtils.memoize(NewsDetailFeatureModule_ProvideShareUtilsFactory.create(module))
            this.newsShareUseCaseProvider = NewsShareUseCase_Factory.create(this.provideShareUtilsProvider)
        }

        /**
         * Depends on provideShareUtilsProvider, newsPreviewRepositoryProvider, the dispatcher
         * providers, provideRetrofitProvider and newsDetailRepositoryProvider from the first step.
         */
        private fun initialize2(module: NewsDetailFeatureModule, webBridgeDbModule: ContextHolder,
                coreComponent: CoreComponent, coroutinesComponent: CoroutinesComponent,
                dBComponent: DatabaseComponent, contentFeedbackComponent: ContentFeedbackComponent) {
            this.newsDetailShareUseCaseProvider = NewsDetailShareUseCase_Factory.create(this.provideShareUtilsProvider)
            this.openNewsDetailUseCaseProvider = OpenNewsDetailUseCase_Factory.create(this.newsPreviewRepositoryProvider, this.providesDefaultDispatcherProvider)
            this.fetchFeedbackUseCaseProvider = FetchFeedbackUseCase_Factory.create(this.providesIoDispatcherProvider, this.newsDetailRepositoryProvider)
            this.feedbackMergeUseCaseProvider = FeedbackMergeUseCase_Factory.create(this.providesDefaultDispatcherProvider)
            this.feedbackUpdateUseCaseProvider = FeedbackUpdateUseCase_Factory.create(this.providesDefaultDispatcherProvider)
            this.feedbackPersistUseCaseProvider = FeedbackPersistUseCase_Factory.create(this.providesIoDispatcherProvider, this.newsDetailRepositoryProvider)
            this.displayDateFormatterProvider = ServiceProvider(providesDefaultDispatcherProvider, 23)
            this.provideNextArticleDaoProvider = ProvideNextArticleDaoProvider(dBComponent)
            this.provideAppCoreIDatabaseProvider = ProvideAppCoreIDatabaseProvider(dBComponent)
            this.nextArticleLocalDataSourceProvider = NextArticleLocalDataSource_Factory.create(this.provideNextArticleDaoProvider, this.provideAppCoreIDatabaseProvider)
            // Built from the same rest client provider as the news detail API service, but
            // memoized separately, so the two services are distinct instances.
            this.provideNextArticleApiServiceProvider = ProviderUtils.memoize(NewsDetailFeatureModule_ProvideNextArticleApiServiceFactory.create(module, this.provideRetrofitProvider))
            this.nextArticleRemoteDataSourceProvider = NextArticleRemoteDataSource_Factory.create(this.provideNextArticleApiServiceProvider)
            this.providesNextArticleConfigProvider = ProviderUtils.memoize(NewsDetailFeatureModule_ProvidesNextArticleConfigFactory.create(module))
            this.nextArticleRepositoryProvider = NextArticleRepository_Factory.create(this.nextArticleLocalDataSourceProvider, this.nextArticleRemoteDataSourceProvider, this.dateFormatterProvider, this.providesNextArticleConfigProvider, this.provideActivitiesCountDelegateProvider)
            this.provideSubscriptionServiceProvider = ProviderUtils.memoize(NewsDetailFeatureModule_ProvideSubscriptionServiceFactory.create(module, this.provideRetrofitProvider))
            this.subscriptionCommonRemoteDataSourceProvider = ServiceProvider(provideSubscriptionServiceProvider, 19)
            this.provideSubscriptionStatusDaoProvider = ProvideSubscriptionStatusDaoProvider(dBComponent)
            this.provideSubscriptionConfigDaoProvider = ProvideSubscriptionConfigDaoProvider(dBComponent)
            this.providesSubscriptionSharedPreferencesProvider = ProvidesSubscriptionSharedPreferencesProvider(coreComponent)
            this.subscriptionCommonLocalDataSourceProvider = BottomSheetServiceFactory(this.provideSubscriptionStatusDaoProvider, this.provideSubscriptionConfigDaoProvider, this.providesSubscriptionSharedPreferencesProvider, 5)
            // The subscription repository is not memoized; each consumer (next article, offer data
            // and create order) gets its own instance.
            this.subscriptionCommonRepositoryProvider = ValueProvider(subscriptionCommonRemoteDataSourceProvider, this.subscriptionCommonLocalDataSourceProvider, 6)
            this.nextArticleUseCaseProvider = NextArticleUseCase_Factory.create(this.providesIoDispatcherProvider, this.displayDateFormatterProvider, this.nextArticleRepositoryProvider, this.subscriptionCommonRepositoryProvider)
            this.nextArticleMergeUseCaseProvider = NextArticleMergeUseCase_Factory.create(this.providesDefaultDispatcherProvider)
            this.provideFeedBlogRelativeTimeFormatterProvider = ProviderUtils.memoize(NewsDetailFeatureModule_ProvideFeedBlogRelativeTimeFormatterFactory.create(module, this.provideAppContextProvider))
            this.addHeaderToListUseCaseProvider = AddHeaderToListUseCase_Factory.create(this.provideFeedBlogRelativeTimeFormatterProvider, this.providesDefaultDispatcherProvider)
        }

        /**
         * Depends on addHeaderToListUseCaseProvider from the previous step and on providers from
         * the first step.
         */
        private fun initialize3(module: NewsDetailFeatureModule, webBridgeDbModule: ContextHolder,
                coreComponent: CoreComponent, coroutinesComponent: CoroutinesComponent,
                dBComponent: DatabaseComponent, contentFeedbackComponent: ContentFeedbackComponent) {
            this.newsDetailResultMediatorUseCaseProvider = NewsDetailResultMediatorUseCase_Factory.create(this.addHeaderToListUseCaseProvider, this.providesDefaultDispatcherProvider)
            this.mediaPreviewDeepLinkUseCaseProvider = MediaPreviewDeepLinkUseCase_Factory.create(this.providesDefaultDispatcherProvider)
            this.contentFeedbackDataUseCaseProvider = ContentFeedbackDataUseCase_Factory.create(this.newsDetailRepositoryProvider, this.providesDefaultDispatcherProvider)
            this.providesExtendedScreenInfoProvider = ProviderUtils.memoize(NewsDetailFeatureModule_ProvidesExtendedScreenInfoFactory.create(module))
            this.newsDetailTelemetryProvider = NewsDetailTelemetry_Factory.create(this.providesExtendedScreenInfoProvider)
            this.provideTransientStringKeyValueDaoProvider = ProvideTransientStringKeyValueDaoProvider(dBComponent)
            this.contentFeedbackLocalDataSourceProvider = IdentityProviderFactory(this.provideQuestionDaoProvider, this.provideTransientStringKeyValueDaoProvider, 3)
            this.provideContentFeedbackApiServiceProvider = ProvideContentFeedbackApiServiceProvider(contentFeedbackComponent)
            this.contentFeedbackRemoteDataSourceProvider = DependencyProvider(provideContentFeedbackApiServiceProvider, 27)
            // Memoized, so the question update use case and any other consumer share one content
            // feedback repository per component.
            this.contentFeedbackRepositoryProvider = ProviderUtils.memoize(DependencyFactory(this.contentFeedbackLocalDataSourceProvider, this.contentFeedbackRemoteDataSourceProvider, 23))
            this.contentFeedbackConfigProvider = ProviderUtils.memoize(ConstantsHolder.INSTANCE)
            this.updateQuestionsUseCaseProvider = BottomSheetServiceFactory(this.contentFeedbackRepositoryProvider, this.contentFeedbackConfigProvider, this.providesDefaultDispatcherProvider, 3)
            this.providesScreenInfoProvider = ProviderUtils.memoize(NewsDetailFeatureModule_ProvidesScreenInfoFactory.create(module))
            this.categoryDeepLinkUseCaseProvider = CategoryDeepLinkUseCase_Factory.create(this.providesDefaultDispatcherProvider, this.providesScreenInfoProvider)
            this.provideAppThemeSharedPreferencesProvider = ProvideAppThemeSharedPreferencesProvider(coreComponent)
            this.articleFontRepositoryProvider = ArticleFontRepository_Factory.create(this.provideAppThemeSharedPreferencesProvider)
            this.provideDayEventTelemetryProvider = ProviderUtils.memoize(NewsDetailFeatureModule_ProvideDayEventTelemetryFactory.create(module))
            this.provideLoginSharedPreferenceProvider = ProvideLoginSharedPreferenceProvider(coreComponent)
            this.loginLocalDataSourceProvider = ModuleFactory(this.provideLoginSharedPreferenceProvider, 5)
            this.loginRepositoryProvider = ProvidersProviderFactory(this.loginLocalDataSourceProvider, 25)
            this.newsDetailActivityCountUseCaseProvider = NewsDetailActivityCountUseCase_Factory.create(this.newsDetailRepositoryProvider, this.loginRepositoryProvider, this.providesDefaultDispatcherProvider)
            this.trackingDataUseCaseProvider = DependencyProvider(providesDefaultDispatcherProvider, 8)
            this.categoryOpenUseCaseProvider = DependencyProvider(providesDefaultDispatcherProvider, 7)
            // Not memoized, so each get() on the web DAO provider below asks this provider again.
            this.provideWebDBProvider = WebDatabaseProvider(webBridgeDbModule, 0)
            this.provideWebDaoProvider = SwitchingProvider(webBridgeDbModule, provideWebDBProvider, 1)
        }

        /**
         * Depends on provideWebDaoProvider and loginLocalDataSourceProvider from the previous
         * step.
         */
        private fun initialize4(module: NewsDetailFeatureModule, webBridgeDbModule: ContextHolder,
                coreComponent: CoreComponent, coroutinesComponent: CoroutinesComponent,
                dBComponent: DatabaseComponent, contentFeedbackComponent: ContentFeedbackComponent) {
            this.provideAuthTokenProvider = ProvideAuthTokenProviderProvider(coreComponent)
            // Memoized, unlike most core component lookups here, so the device info source is
            // created once per component.
            this.provideDeviceInfoDataSourceProvider = ProviderUtils.memoize(SwitchingProvider(webBridgeDbModule, providesIoDispatcherProvider, 0))
            this.provideAdsAppSessionPropsProvider = ProvideAdsAppSessionPropsProvider(coreComponent)
            this.provideUserConfigProvider = ProvideUserConfigProviderProvider(coreComponent)
            this.provideCityDataDaoProvider = ProvideCityDataDaoProvider(dBComponent)
            this.provideRajyaDataDaoProvider = ProvideRajyaDataDaoProvider(dBComponent)
            this.provideCategoryPreferenceDaoProvider = ProvideCategoryPreferenceDaoProvider(dBComponent)
            // Takes twelve providers in this fixed order; they are passed by position, so swapping
            // two of the same type would not be caught at compile time.
            this.baseBridgeLocalDataSourceProvider = NetworkComponentProvider(this.provideWebDaoProvider, this.provideAuthUidProvider, this.provideAuthTokenProvider, this.provideIAppProvider, this.provideDeviceInfoDataSourceProvider, this.loginLocalDataSourceProvider, this.providesDefaultDispatcherProvider, this.provideAdsAppSessionPropsProvider, this.provideUserConfigProvider, this.provideCityDataDaoProvider, this.provideRajyaDataDaoProvider, this.provideCategoryPreferenceDaoProvider)
            this.baseBridgeRepositoryProvider = BlockerProviderFactory(this.baseBridgeLocalDataSourceProvider, 6)
            this.provideBookmarkDelegateProvider = ProviderUtils.memoize(NewsDetailFeatureModule_ProvideBookmarkDelegateFactory.create(module, this.provideAppContextProvider))
            this.bookmarkUseCaseProvider = IdentityProviderFactory(this.provideBookmarkDelegateProvider, this.providesIoDispatcherProvider, 18)
            this.bookmarkTelemetryProvider = BookmarkTelemetry_Factory.create(this.providesScreenInfoProvider)
            this.subscriptionTelemetryProvider = TelemetryFactory(providesScreenInfoProvider, 0)
            this.markMeteredPaywallPromptUseCaseProvider = MarkMeteredPaywallPromptUseCase_Factory.create(this.newsDetailRepositoryProvider, this.providesDefaultDispatcherProvider)
            this.provideNewsFeedWithScreenInfoDaoProvider = ProvideNewsFeedWithScreenInfoDaoProvider(dBComponent)
            this.provideCursorTrackerDaoProvider = ProvideCursorTrackerDaoProvider(dBComponent)
            this.provideSupportedFeedItemTypesProvider = NewsDetailFeatureModule_ProvideSupportedFeedItemTypesFactory.create(module)
            this.provideSharedPreferenceProvider = ProvideSharedPreferenceProvider(coreComponent)
            this.provideNewsFeedReadStoryDaoProvider = ProvideNewsFeedReadStoryDaoProvider(dBComponent)
            this.provideSubCategoryMetaDaoProvider = ProvideSubCategoryMetaDaoProvider(dBComponent)
            this.newsFeedPersistentDataSourceProvider = NewsFeedPersistentDataSource_Factory.create(this.provideNewsFeedWithScreenInfoDaoProvider, this.provideAppCoreIDatabaseProvider, this.provideCursorTrackerDaoProvider, this.displayDateFormatterProvider, this.provideSupportedFeedItemTypesProvider, this.provideCityDataDaoProvider, this.provideActivitiesCountsDaoProvider, this.provideIAppProvider, this.provideSharedPreferenceProvider, this.provideNewsFeedReadStoryDaoProvider, this.provideSubCategoryMetaDaoProvider)
            this.provideNewsFeedAPIServiceProvider = ProviderUtils.memoize(NewsDetailFeatureModule_ProvideNewsFeedAPIServiceFactory.create(module, this.provideRetrofitProvider))
            this.newsFeedRemoteDataSourceProvider = NewsFeedRemoteDataSource_Factory.create(this.provideNewsFeedAPIServiceProvider)
            this.provideFeedCategoriesDaoProvider = ProvideFeedCategoriesDaoProvider(dBComponent)
            this.provideRajyaCityOrderDaoProvider = ProvideRajyaCityOrderDaoProvider(dBComponent)
        }

        /**
         * Must run last: it builds the view models from providers assigned in all four earlier
         * steps.
         */
        private fun initialize5(module: NewsDetailFeatureModule, webBridgeDbModule: ContextHolder,
                coreComponent: CoreComponent, coroutinesComponent: CoroutinesComponent,
                dBComponent: DatabaseComponent, contentFeedbackComponent: ContentFeedbackComponent) {
            this.feedCategoryLocalDataSourceProvider = FeedCategoryLocalDataSource_Factory.create(this.provideFeedCategoriesDaoProvider, this.provideRajyaCityOrderDaoProvider)
            this.provideNewsFeedMetaInfoDaoProvider = ProvideNewsFeedMetaInfoDaoProvider(dBComponent)
            this.newsFeedVelsaVexItemDataSourceProvider = NewsFeedVelsaVexItemDataSource_Factory.create(this.provideNewsFeedMetaInfoDaoProvider, this.provideSharedPreferenceProvider, this.provideAppCoreIDatabaseProvider)
            this.newsReadLocalDataSourceProvider = NewsReadLocalDataSource_Factory.create(this.provideNewsFeedReadStoryDaoProvider)
            this.modelMapperUtilsProvider = ModelMapperUtils_Factory.create(this.dateFormatterProvider)
            this.provideFeedSourceLastVisitedTimeDaoProvider = ProvideFeedSourceLastVisitedTimeDaoProvider(dBComponent)
            this.feedSourceVisitedTimeLocalDataSourceProvider = FeedSourceVisitedTimeLocalDataSource_Factory.create(this.provideFeedSourceLastVisitedTimeDaoProvider)
            // Memoized, so the story read use case below and any later consumer share one feed
            // repository. The transient source is created inline and is not reachable from any
            // field.
            this.newsFeedRepositoryProvider = ProviderUtils.memoize(NewsFeedRepository_Factory.create(this.newsFeedPersistentDataSourceProvider, this.newsFeedRemoteDataSourceProvider, NewsFeedTransientDataSource_Factory.create(), this.providesIoDispatcherProvider, this.provideActivitiesCountDelegateProvider, this.feedCategoryLocalDataSourceProvider, this.newsFeedVelsaVexItemDataSourceProvider, this.newsReadLocalDataSourceProvider, this.modelMapperUtilsProvider, this.feedSourceVisitedTimeLocalDataSourceProvider))
            this.providePersistentWidgetDaoProvider = ProvidePersistentWidgetDaoProvider(dBComponent)
            this.providePersistentWidgetRingClickDaoProvider = ProvidePersistentWidgetRingClickDaoProvider(dBComponent)
            this.persistenceWidgetLocalDataSourceProvider = PersistenceWidgetLocalDataSource_Factory.create(this.providePersistentWidgetDaoProvider, this.providePersistentWidgetRingClickDaoProvider, this.provideTransientStringKeyValueDaoProvider, this.provideIAppProvider)
            this.persistentWidgetRingClickedLocalDataSourceProvider = PersistentWidgetRingClickedLocalDataSource_Factory.create(this.providePersistentWidgetRingClickDaoProvider)
            this.persistentWidgetLocalRepositoryProvider = ProviderUtils.memoize(PersistentWidgetLocalRepository_Factory.create(this.persistenceWidgetLocalDataSourceProvider, this.persistentWidgetRingClickedLocalDataSourceProvider))
            this.markStoryReadUseCaseProvider = MarkStoryReadUseCase_Factory.create(this.newsFeedRepositoryProvider, this.persistentWidgetLocalRepositoryProvider, this.providesDefaultDispatcherProvider)
            this.checkBlogUpdatesUseCaseProvider = CheckBlogUpdatesUseCase_Factory.create(this.newsDetailRepositoryProvider, this.providesDefaultDispatcherProvider)
            this.offerDataUseCaseProvider = IdentityProviderFactory(this.subscriptionCommonRepositoryProvider, this.providesDefaultDispatcherProvider, 11)
            this.addSubsPlanUseCaseProvider = AddSubsPlanUseCase_Factory.create(this.newsDetailRepositoryProvider, this.providesDefaultDispatcherProvider)
            this.provideTermsAndConditionURLProvider = NewsDetailFeatureModule_ProvideTermsAndConditionURLFactory.create(module)
            // Arguments are positional and must stay in the order the view model factory declares.
            // ShowBanner.INSTANCE is passed directly rather than through a field.
            this.newsDetailViewModelProvider = NewsDetailViewModel_Factory.create(this.provideAppContextProvider, this.provideNewsDetailDeepLinkDataProvider, this.fetchNewsDetailUseCaseProvider, this.newsShareUseCaseProvider, this.newsDetailShareUseCaseProvider, this.openNewsDetailUseCaseProvider, this.fetchFeedbackUseCaseProvider, this.feedbackMergeUseCaseProvider, this.feedbackUpdateUseCaseProvider, this.feedbackPersistUseCaseProvider, this.nextArticleUseCaseProvider, this.nextArticleMergeUseCaseProvider, this.newsDetailResultMediatorUseCaseProvider, this.mediaPreviewDeepLinkUseCaseProvider, this.contentFeedbackDataUseCaseProvider, this.newsDetailTelemetryProvider, this.updateQuestionsUseCaseProvider, this.categoryDeepLinkUseCaseProvider, this.articleFontRepositoryProvider, this.provideDayEventTelemetryProvider, this.newsDetailActivityCountUseCaseProvider, this.trackingDataUseCaseProvider, this.categoryOpenUseCaseProvider, this.baseBridgeRepositoryProvider, this.bookmarkUseCaseProvider, this.providesScreenInfoProvider, this.bookmarkTelemetryProvider, this.subscriptionTelemetryProvider, this.markMeteredPaywallPromptUseCaseProvider, this.markStoryReadUseCaseProvider, this.checkBlogUpdatesUseCaseProvider, ShowBanner.INSTANCE, this.offerDataUseCaseProvider, this.addSubsPlanUseCaseProvider, this.provideTermsAndConditionURLProvider)
            this.createOrderUsecaseProvider = BottomSheetServiceFactory(this.subscriptionCommonRepositoryProvider, this.subscriptionTelemetryProvider, this.providesDefaultDispatcherProvider, 6)
            this.paymentViewModelProvider = ValueProvider(createOrderUsecaseProvider, this.subscriptionTelemetryProvider, 15)
            // View model providers keyed by their class, served through the view model factory.
            val map = LinkedMaps.withExpectedSize(2)
            // The map is filled once here; a view model class missing from it cannot be created
            // through the factory below.
            ComponentChecks.checkNotNull(newsDetailViewModelProvider, "provider")
            map.put(NewsDetailViewModel::class.java, newsDetailViewModelProvider)
            ComponentChecks.checkNotNull(paymentViewModelProvider, "provider")
            map.put(PaymentViewModel::class.java, paymentViewModelProvider)
            val viewModelProviderMap = ProviderMapFactory(map)
            this.mapOfClassOfAndProviderOfViewModelProvider = viewModelProviderMap
            // The fragment's view model factory reads from this map, so both NewsDetailViewModel
            // and PaymentViewModel resolve through it.
            this.daggerViewModelFactoryProvider = DateUtils.viewModelFactoryProvider(viewModelProviderMap)
            this.provideRelativeTimeFormatterProvider = ProviderUtils.memoize(NewsDetailFeatureModule_ProvideRelativeTimeFormatterFactory.create(module, this.provideAppContextProvider))
            this.providePaymentManagerProvider = ProviderUtils.memoize(NewsDetailFeatureModule_ProvidePaymentManagerFactory.create(module))
        }

        /**
         * Fills the fragment's fields in place and returns the same instance. Only the providers
         * used here are pulled, so any provider not reached from this method is never created.
         */
        private fun injectNewsDetailFragment(instance: NewsDetailFragment): NewsDetailFragment {
            instance.webUtils = provideWebUtilsProvider.get() as WebBridgeUtils
            NewsDetailFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get() as ViewModelProvider.Factory)
            NewsDetailFragment_MembersInjector.injectRelativeTimeFormatter(instance, provideRelativeTimeFormatterProvider.get() as RelativeTimeFormatter)
            NewsDetailFragment_MembersInjector.injectFeedBlogRelativeTimeFormatter(instance, provideFeedBlogRelativeTimeFormatterProvider.get() as TimeFormatter)
            // Calls displayDateFormatter() directly, so each injection gets a new formatter rather
            // than one from a provider.
            NewsDetailFragment_MembersInjector.injectDisplayDateFormatter(instance, displayDateFormatter())
            NewsDetailFragment_MembersInjector.injectPaymentManager(instance, providePaymentManagerProvider.get() as PaymentCheckout)
            // Requires coreComponent to be a CoreComponentImpl; any other implementation throws
            // ClassCastException here, as it does in the core component providers below.
            val adParams = (coreComponent as CoreComponentImpl).adsAppSessionPropsProvider.get() as AdParamsHolder
            ComponentChecks.checkNotNullFromComponent(adParams)
            NewsDetailFragment_MembersInjector.injectAdsAppSessionProps(instance, adParams)
            return instance
        }

        /**
         * Returns a new ShortDateFormatter on every call, bound to the default dispatcher.
         */
        public fun displayDateFormatter(): ShortDateFormatter {
            // The cast only checks the component's type; the dispatcher itself is read from
            // CoroutineDispatchers, not from the component.
            coroutinesComponent as CoroutinesComponentImpl
            val dispatcher = CoroutineDispatchers.DEFAULT
            ComponentChecks.checkNotNullFromProvides(dispatcher)
            return ShortDateFormatter(dispatcher)
        }

        /**
         * Injects the fragment through injectNewsDetailFragment; the returned instance is the same
         * one passed in.
         */
        override fun inject(fragment: NewsDetailFragment) {
            injectNewsDetailFragment(fragment)
        }

        /**
         * Reads the core component's ad session props on every get(); it is not memoized here.
         */
        public class ProvideAdsAppSessionPropsProvider(private val coreComponent: CoreComponent) :
                Provider {
            public override fun get(): AdParamsHolder {
                val adParams = (coreComponent as CoreComponentImpl).adsAppSessionPropsProvider.get() as AdParamsHolder
                ComponentChecks.checkNotNullFromComponent(adParams)
                return adParams
            }
        }

        public class ProvideSubCategoryMetaDaoProvider(private val dBComponent: DatabaseComponent) :
                Provider {
            public override fun get(): CountryCodeDataSource {
                // All DAO providers cast dBComponent to J1_2, so a DatabaseComponent of any other
                // type throws ClassCastException on the first get().
                val dao = (dBComponent as J1_2).i().subCategoryMetaDao()
                ComponentChecks.checkNotNullFromProvides(dao)
                return dao
            }
        }

        public class ProvideSubscriptionStatusDaoProvider(private val dBComponent: DatabaseComponent)
                : Provider {
            public override fun get(): SubscriptionStatusDao {
                return (dBComponent as J1_2).E()
            }
        }

        public class ProvideNextArticleDaoProvider(private val dBComponent: DatabaseComponent) :
                Provider {
            public override fun get(): NextArticleDao {
                val dao = (dBComponent as J1_2).i().nextArticleDao()
                ComponentChecks.checkNotNullFromProvides(dao)
                return dao
            }
        }

        public class ProvideCategoryPreferenceDaoProvider(private val dBComponent: DatabaseComponent)
                : Provider {
            public override fun get(): CategoryPreferenceDao {
                return (dBComponent as J1_2).t()
            }
        }

        public class ProvidePersistentWidgetDaoProvider(private val dBComponent: DatabaseComponent) :
                Provider {
            public override fun get(): ImageStoryDataSource {
                return (dBComponent as J1_2).y()
            }
        }

        /**
         * Looks up the rest client on each get(); the API services built on it are memoized above,
         * so this runs once for each of them.
         */
        public class ProvideRetrofitProvider(private val coreComponent: CoreComponent) :
                Provider {
            public override fun get(): RestClient {
                val restClient = (coreComponent as CoreComponentImpl).restClient()
                ComponentChecks.checkNotNullFromComponent(restClient)
                return restClient
            }
        }

        public class ProvideRajyaDataDaoProvider(private val dBComponent: DatabaseComponent) :
                Provider {
            public override fun get(): RajyaDataDao {
                return (dBComponent as J1_2).B()
            }
        }

        public class ProvideFeedCategoriesDaoProvider(private val dBComponent: DatabaseComponent) :
                Provider {
            public override fun get(): CategoryDao {
                val dao = (dBComponent as J1_2).i().feedCategoriesDao()
                ComponentChecks.checkNotNullFromProvides(dao)
                return dao
            }
        }

        public class ProvideNewsFeedReadStoryDaoProvider(private val dBComponent: DatabaseComponent) :
                Provider {
            public override fun get(): DaoFactory {
                return (dBComponent as J1_2).w()
            }
        }

        public class ProvideFeedbackDaoProvider(private val dBComponent: DatabaseComponent) :
                Provider {
            public override fun get(): FeedbackDao {
                val dao = (dBComponent as J1_2).J().feedbackDao()
                ComponentChecks.checkNotNullFromProvides(dao)
                return dao
            }
        }

        public class ProvideRajyaCityOrderDaoProvider(private val dBComponent: DatabaseComponent) :
                Provider {
            public override fun get(): RajyaCityOrderDao {
                return (dBComponent as J1_2).A()
            }
        }

        public class ProvideCursorTrackerDaoProvider(private val dBComponent: DatabaseComponent) :
                Provider {
            public override fun get(): CursorInfoDao {
                val dao = (dBComponent as J1_2).i().cursorTrackerDao()
                ComponentChecks.checkNotNullFromProvides(dao)
                return dao
            }
        }

        public class ProvideActivitiesCountsDaoProvider(private val dBComponent: DatabaseComponent) :
                Provider {
            public override fun get(): ActivitiesCountsDao {
                return (dBComponent as J1_2).s()
            }
        }

        public class ProvideNewsDetailDaoProvider(private val dBComponent: DatabaseComponent) :
                Provider {
            public override fun get(): NewsDetailDao {
                val dao = (dBComponent as J1_2).J().newsDetailDao()
                ComponentChecks.checkNotNullFromProvides(dao)
                return dao
            }
        }

        public class ProvideAuthTokenProviderProvider(private val coreComponent: CoreComponent) :
                Provider {
            public override fun get(): LanguageInterceptor {
                val authToken = (coreComponent as CoreComponentImpl).authTokenProvider.get() as LanguageInterceptor
                ComponentChecks.checkNotNullFromComponent(authToken)
                return authToken
            }
        }

        public class ProvideSharedPreferenceProvider(private val coreComponent: CoreComponent) :
                Provider {
            public override fun get(): UserAccountPrefs {
                val preferences = (coreComponent as CoreComponentImpl).sharedPreference()
                ComponentChecks.checkNotNullFromComponent(preferences)
                return preferences
            }
        }

        public class ProvideAppCoreIDatabaseProvider(private val dBComponent: DatabaseComponent) :
                Provider {
            public override fun get(): SuspendAction {
                return (dBComponent as J1_2).i()
            }
        }

        public class ProvideNewsFeedWithScreenInfoDaoProvider(
            private val dBComponent: DatabaseComponent,
        ) : Provider {
            public override fun get(): NewsFeedReadStatusMerger {
                return (dBComponent as J1_2).x()
            }
        }

        public class ProvideUserConfigProviderProvider(private val coreComponent: CoreComponent) :
                Provider {
            public override fun get(): ConsentManager {
                val userConfig = (coreComponent as CoreComponentImpl).userConfigProvider()
                ComponentChecks.checkNotNullFromComponent(userConfig)
                return userConfig
            }
        }

        public class ProvideLoginSharedPreferenceProvider(private val coreComponent: CoreComponent) :
                Provider {
            public override fun get(): LoginPreferences {
                val preferences = (coreComponent as CoreComponentImpl).loginSharedPreference()
                ComponentChecks.checkNotNullFromComponent(preferences)
                return preferences
            }
        }

        public class ProvideContentFeedbackApiServiceProvider(
            private val contentFeedbackComponent: ContentFeedbackComponent,
        ) : Provider {
            /**
             * Creates a new ContentFeedbackApi from the rest client on every get(). The rest
             * client is reached through the content feedback component's core component, which
             * must be a ContentFeedbackComponentImpl wrapping a CoreComponentImpl.
             */
            public override fun get(): ContentFeedbackApi {
                val restClient = ((contentFeedbackComponent as ContentFeedbackComponentImpl).coreComponent as CoreComponentImpl).restClient()
                ComponentChecks.checkNotNullFromComponent(restClient)
                return restClient.create(ContentFeedbackApi::class.java) as ContentFeedbackApi
            }
        }

        public class ProvideCityDataDaoProvider(private val dBComponent: DatabaseComponent) :
                Provider {
            public override fun get(): CityDataDao {
                return (dBComponent as J1_2).u()
            }
        }

        public class ProvideFeedSourceLastVisitedTimeDaoProvider(
            private val dBComponent: DatabaseComponent,
        ) : Provider {
            public override fun get(): LastVisitedSource {
                return (dBComponent as J1_2).v()
            }
        }

        public class ProvideNewsFeedMetaInfoDaoProvider(
            private val dBComponent: DatabaseComponent,
        ) : Provider {
            public override fun get(): VideoDataSource {
                val dao = (dBComponent as J1_2).i().newsFeedMetaInfoDao()
                ComponentChecks.checkNotNullFromProvides(dao)
                return dao
            }
        }

        public class ProvideAppThemeSharedPreferencesProvider(
            private val coreComponent: CoreComponent,
        ) : Provider {
            public override fun get(): ThemePreferences {
                val preferences = (coreComponent as CoreComponentImpl).appThemeSharedPreferencesProvider.get() as ThemePreferences
                ComponentChecks.checkNotNullFromComponent(preferences)
                return preferences
            }
        }

        public class ProvideQuestionDaoProvider(private val dBComponent: DatabaseComponent) :
                Provider {
            public override fun get(): DatabaseListWriter {
                val dao = (dBComponent as J1_2).J().questionDao()
                ComponentChecks.checkNotNullFromProvides(dao)
                return dao
            }
        }

        public class ProvideIAppProvider(private val coreComponent: CoreComponent) :
                Provider {
            public override fun get(): AppInfo2 {
                val app = (coreComponent as CoreComponentImpl).iApp()
                ComponentChecks.checkNotNullFromComponent(app)
                return app
            }
        }

        public class ProvideAuthUidProviderProvider(private val coreComponent: CoreComponent) :
                Provider {
            public override fun get(): PreferenceReader {
                val authUid = (coreComponent as CoreComponentImpl).authUidProvider()
                ComponentChecks.checkNotNullFromComponent(authUid)
                return authUid
            }
        }

        public class ProvidesSubscriptionSharedPreferencesProvider(
            private val coreComponent: CoreComponent,
        ) : Provider {
            public override fun get(): SubscriptionPrefs {
                val preferences = (coreComponent as CoreComponentImpl).subscriptionSharedPreferences()
                ComponentChecks.checkNotNullFromComponent(preferences)
                return preferences
            }
        }

        /**
         * Returns CoroutineDispatchers.DEFAULT. The cast throws if the coroutines component has a
         * different implementation, even though the dispatcher is not read from it.
         */
        public class ProvidesDefaultDispatcherProvider(private val coroutinesComponent:
                CoroutinesComponent) : Provider {
            public override fun get(): Dispatcher {
                coroutinesComponent as CoroutinesComponentImpl
                val dispatcher = CoroutineDispatchers.DEFAULT
                ComponentChecks.checkNotNullFromProvides(dispatcher)
                return dispatcher
            }
        }

        /**
         * Returns CoroutineDispatchers.IO, under the same cast rule as the default dispatcher
         * provider.
         */
        public class ProvidesIoDispatcherProvider(private val coroutinesComponent:
                CoroutinesComponent) : Provider {
            public override fun get(): Dispatcher {
                coroutinesComponent as CoroutinesComponentImpl
                val dispatcher = CoroutineDispatchers.IO
                ComponentChecks.checkNotNullFromProvides(dispatcher)
                return dispatcher
            }
        }

        public class ProvideSubscriptionConfigDaoProvider(private val dBComponent: DatabaseComponent) :
                Provider {
            public override fun get(): SubscriptionConfigDao {
                return (dBComponent as J1_2).D()
            }
        }

        public class ProvideTransientStringKeyValueDaoProvider(private val dBComponent: DatabaseComponent)
                : Provider {
            public override fun get(): KeyValueClient {
                return (dBComponent as J1_2).F()
            }
        }

        public class ProvidePersistentWidgetRingClickDaoProvider(
            private val dBComponent: DatabaseComponent,
        ) : Provider {
            public override fun get(): AutoRefreshWidgetDataSource {
                return (dBComponent as J1_2).z()
            }
        }
    }
}
