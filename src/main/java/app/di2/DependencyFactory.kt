/*
 * Builds one of thirteen kinds of object on demand. The integer selector is fixed at construction
 * and decides which branch of get() runs. Each constructor stores six providers into the same six
 * generic fields, so a field such as contextProvider carries a different dependency in each
 * branch. get() asks all six providers for a value, casts each result to the type that branch
 * expects, and passes the values to a constructor. Most branches only assemble objects; branch 0
 * configures a client builder, wraps the client it builds, and assembles download components,
 * reusing a cache map under a lock.
 */
package app.di2

import android.content.Context
import android.os.Handler
import app.account.AccountRepository
import app.analytics.AnalyticsTracker
import app.auth.session.LoginStateProvider
import app.auth.session.SessionManager
import app.auth3.AuthInterceptor
import app.auth3.PayTokenAuthenticator
import app.tracker.BookmarkFeedRepository
import app.bookmark.paging.BookmarkFeedScreenInfoDao
import app.bookmark.remote.BookmarkRemoteDataSource
import app.category.CategoryPreferenceStore
import app.category.CategoryPreferenceStoreFactory
import app.city.data.CityDataDao
import app.city.CityDataDaoFactory
import app.city.BelveVanRepository
import app.config.StringValueProvider
import app.connectivity.ConnectivityChecker
import app.videofeed.boundary.VideoDetailRemoteDataSource
import app.content.data.VideoDetailRepository
import app.content.domain.GetVideoDetailUseCase
import app.content.ui.VideoDetailViewModel
import app.deeplink.DeepLinkHandler
import app.deeplink.provider.DeepLinkHandlerFactory
import epaper.support.DownloadFilePaths
import epaper.api.holder.EpaperApiHolder
import app.epaper4.EpaperPreferencesHolder
import app.epaper.download.EpaperDownloadManager
import app.epaper3.RetryFileDownload
import app.epaper3.GetImagePathUseCase
import app.feed.mapper.FeedItemMapper
import app.formatting.TextFormatter
import app.injection.DependencyProvider
import app.logging.AppHttpEventListener
import app.logging.AppHttpLogger
import app.mapping.ValueMapper
import app.media.MediaRepository
import app.media.MediaSupplier
import app.media.ui.MediaViewModel
import app.di.ModuleSupplier
import app.network.NetworkMonitor
import app.notifications.NotificationSupplier
import app.notifications.data.NotificationRepository
import app.notifications.domain.NotificationUseCase
import app.notifications.settings.NotificationSettings
import app.notifications.ui.NotificationViewModel
import app.paging.PagingSettings
import app.player.PlayerSettings
import app.profile.FeedbackViewModel
import app.profile.analytics.ProfileTracker
import app.profile.data.FeedbackRepository
import app.profile.data.ProfileRepository
import app.profile.data.UserDetailsRepository
import app.providers.FeatureProvider
import app.reels.ReelsCommentRepository
import app.reels.ReelsInteractionRepository
import app.reels.ReelsLikeRepository
import app.reels.ReelsRepository
import app.reels.analytics.ReelsAnalytics
import app.reels.ui.ReelsViewModel
import app.rewards.data.RewardsRepository
import app.rewards.domain.RewardsUseCase
import app.rewards.source.RewardsRemoteSource
import app.rewards.tracking.RewardsAnalyticsTracker
import app.rewards.ui.RewardsViewModel
import app.di.ServiceSupplier
import app.settings.SettingsStore
import app.settings.SettingsSupplier
import app.subscription4.ObserveSubscriptionStatusUseCase
import app.subscription.ObserveSubscriptionStatusUseCaseFactory
import app.user.UserPreferences
import app.user.UserSessionRepository
import app.usersync.UserCitySyncRepository
import app.video.Notifier
import app.videodata.VideoDao
import app.videofeed3.VideoFeedRemoteSource
import app.videofeed.VideoFeedRepository
import app.videofeed.ui.VideoFeedViewModel
import app.videofeed.usecase.GetVideoFeedUseCase
import app.timer.VideoDetailSharedPref
import app.auth2.VideoFeedPrefs
import app.pelnovio.VideoSettingsPrefs
import app.videoremote.VideoApiService
import com.valbeto.libraries.appcoredatabase.TransientDatabase
import dagger.internal.Factory
import dagger.internal.Provider
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.TimeUnit

/**
 * Provider whose product is chosen by [selector].
 */
class DependencyFactory : Factory<Any> {

    /**
     * Chosen once per instance: the first two constructors take it as an argument, and the others
     * fix it at 0, 10, 12 or 11. Values 0 to 11 have their own branch in get(); any other value,
     * 12 included, reaches the else branch.
     */
    @JvmField
    val selector: Int
    /**
     * The six provider fields are slots, not roles: each branch of get() reads them in its own
     * order. When adding or changing a branch, match each slot to the cast that branch applies,
     * because a mismatch only shows up as a ClassCastException when get() runs.
     */
    @JvmField
    val interceptorProvider: Provider<*>
    @JvmField
    val configProvider: Provider<*>
    @JvmField
    val listenerProvider: Provider<*>
    /**
     * Holds a Context only for selectors 0, 9 and 10; other branches read a VideoDao, an
     * Array<FeedItemMapper>, a dispatcher, a repository or a use case from it.
     */
    @JvmField
    val contextProvider: Provider<*>
    /**
     * Branch 0 casts this slot's value to Q.a_2 and adds it to the client builder only in debug
     * mode.
     */
    @JvmField
    val authProvider: Provider<*>
    @JvmField
    val headerProvider: Provider<*>

    /**
     * Takes the selector explicitly and stores each argument in the field of the same name.
     * authProvider is declared as a Factory, which the assignment accepts because a Factory is
     * also a Provider.
     */
    constructor(
        interceptorProvider: Provider<*>,
        configProvider: Provider<*>,
        listenerProvider: Provider<*>,
        authProvider: Factory<*>,
        contextProvider: Provider<*>,
        headerProvider: Provider<*>,
        selector: Int
    ) {
        this.selector = selector
        this.interceptorProvider = interceptorProvider
        this.configProvider = configProvider
        this.listenerProvider = listenerProvider
        this.authProvider = authProvider
        this.contextProvider = contextProvider
        this.headerProvider = headerProvider
    }

    /**
     * Same fields as the constructor above, with a different parameter order. entityProvider is
     * stored in contextProvider, so callers must pass as the first argument whatever their branch
     * reads from contextProvider.
     */
    constructor(
        entityProvider: Provider<*>,
        interceptorProvider: Provider<*>,
        configProvider: Provider<*>,
        listenerProvider: Provider<*>,
        authProvider: Provider<*>,
        headerProvider: Provider<*>,
        selector: Int
    ) {
        this.selector = selector
        this.contextProvider = entityProvider
        this.interceptorProvider = interceptorProvider
        this.configProvider = configProvider
        this.listenerProvider = listenerProvider
        this.authProvider = authProvider
        this.headerProvider = headerProvider
    }

    /**
     * Fixes selector 0. In that branch listenerProvider must yield the PayTokenAuthenticator,
     * authProvider the Q.a_2 value and headerProvider the AppHttpLogger, whatever the parameter
     * types suggest.
     */
    constructor(
        module: FetchModule,
        contextProvider: Provider<*>,
        interceptorProvider: Provider<*>,
        listenerProvider: DependencyProvider,
        authProvider: ModuleSupplier,
        headerProvider: ModuleSupplier,
        configProvider: Provider<*>
    ) {
        this.selector = 0
        this.contextProvider = contextProvider
        this.interceptorProvider = interceptorProvider
        this.listenerProvider = listenerProvider
        this.authProvider = authProvider
        this.headerProvider = headerProvider
        this.configProvider = configProvider
    }

    /**
     * Fixes selector 10, the UserCitySyncRepository branch. Both StringValueProvider arguments
     * must yield Strings, because branch 10 casts them to String.
     */
    constructor(
        interceptorProvider: CityDataDaoFactory,
        configProvider: FeatureProvider,
        listenerProvider: StringValueProvider,
        authProvider: StringValueProvider,
        headerProvider: CategoryPreferenceStoreFactory,
        contextProvider: Provider<*>
    ) {
        this.selector = 10
        this.interceptorProvider = interceptorProvider
        this.configProvider = configProvider
        this.listenerProvider = listenerProvider
        this.authProvider = authProvider
        this.headerProvider = headerProvider
        this.contextProvider = contextProvider
    }

    /**
     * Fixes selector 12, which has no case of its own, so get() runs the else branch and builds a
     * NotificationViewModel.
     */
    constructor(
        configProvider: ServiceSupplier,
        listenerProvider: NotificationSupplier,
        contextProvider: Provider<*>,
        interceptorProvider: Provider<*>,
        authProvider: SettingsSupplier,
        headerProvider: DeepLinkHandlerFactory
    ) {
        this.selector = 12
        this.configProvider = configProvider
        this.listenerProvider = listenerProvider
        this.contextProvider = contextProvider
        this.interceptorProvider = interceptorProvider
        this.authProvider = authProvider
        this.headerProvider = headerProvider
    }

    /**
     * Fixes selector 11, the MediaViewModel branch. configProvider must yield the MediaRepository
     * and listenerProvider the ObserveSubscriptionStatusUseCase.
     */
    constructor(
        contextProvider: Provider<*>,
        configProvider: MediaSupplier,
        interceptorProvider: Provider<*>,
        listenerProvider: ObserveSubscriptionStatusUseCaseFactory,
        authProvider: SettingsSupplier,
        headerProvider: SettingsSupplier
    ) {
        this.selector = 11
        this.contextProvider = contextProvider
        this.configProvider = configProvider
        this.interceptorProvider = interceptorProvider
        this.listenerProvider = listenerProvider
        this.authProvider = authProvider
        this.headerProvider = headerProvider
    }

    /**
     * Returns a new product on every call. Each branch calls get() on all six providers every
     * time, so nothing is kept between calls here. The exception is branch 0, whose components
     * come from the shared cache map below.
     */
    override fun get(): Any {
        when (selector) {
            0 -> {
                // These casts fix the contract for selector 0, and the slot names do not match the
                // values: listenerProvider carries the authenticator and configProvider carries
                // the Notifier whose isDebug flag is read below.
                val context = contextProvider.get() as Context
                val interceptor = interceptorProvider.get() as AuthInterceptor
                val authenticator = listenerProvider.get() as PayTokenAuthenticator
                val chuckerInterceptor = authProvider.get() as Q.a_2
                val fileInterceptor = headerProvider.get() as AppHttpLogger
                val applicationConfigHolder = configProvider.get() as Notifier

                // Build the HttpClient
                val clientBuilder = Yi.A_2()

                // Configure timeouts
                val unit = TimeUnit.MILLISECONDS
                // The builder's c receives 20000 and its b receives 15000, both read in
                // milliseconds through the shared unit.
                clientBuilder.c(20000L, unit)
                clientBuilder.b(15000L, unit)
                clientBuilder.i = true
                clientBuilder.j_2 = true
                clientBuilder.f = false

                // The interceptor goes to a() before the logger and before the debug-only value,
                // so the order of these calls fixes their order on the builder. The authenticator
                // goes into field h rather than through a().
                clientBuilder.a(interceptor)
                clientBuilder.h = authenticator

                clientBuilder.a(fileInterceptor)

                // The event listener factory is a constant on AppHttpEventListener, not a value
                // from any of the providers.
                clientBuilder.e = AppHttpEventListener.FACTORY

                // Configure cookie handling
                val cookieManager = CookieManager().apply {
                    // ACCEPT_ALL lets java.net.CookieManager accept cookies from every host. A new
                    // manager is created on each get() call, so each client built here starts with
                    // an empty cookie store.
                    setCookiePolicy(CookiePolicy.ACCEPT_ALL)
                }
                clientBuilder.k = B4.f(cookieManager)
                clientBuilder.g = true

                // Chucker inspection only when enabled in the config
                if (applicationConfigHolder.isDebug) {
                    // Added last, after the logger, and only when isDebug is true. Otherwise the
                    // Q.a_2 value is still fetched from authProvider but goes nowhere.
                    clientBuilder.a(chuckerInterceptor)
                }

                // Create the HttpClient
                val httpClient = Yi.B_2(clientBuilder)

                // Wrap the HttpClient in a FetchClient
                val fetchClient = Nh.a_2(httpClient)

                // Get application context
                val appContext: Context = context.applicationContext

                // Fetch configuration
                val fetchConfig = Kh.a_2.c
                // fetchConfig, logger and maxRetries are read from fields on Kh.a_2 when get()
                // runs, not taken from the providers.
                val logger = Kh.a_2.b
                // The namespace comes from the application context through hf.c.l and is passed to
                // A7.f with that context. The cache-miss path below repeats both calls for its own
                // storage provider.
                val namespace = hf.c.l(appContext)
                val fileServerDownloader = A7.f(appContext, namespace)
                val maxRetries = Kh.a_2.e

                // fetchConfig is changed in place before Bh.b_2 receives it. The b flag and any
                // rename below are therefore already set when the wrapper reads the config, and on
                // a miss when Ch.i_2 reads it.
                fetchConfig.b = true

                // Customize the namespace if using default Fetch
                if (fetchConfig.c.equals("fetch2")) {
                    // A config whose c is "fetch2" is renamed to "LibGlobalFetchLib", the same
                    // literal used as the cache key below. A config with any other value keeps it.
                    fetchConfig.c = "LibGlobalFetchLib"
                }

                // A new wrapper is built on every call and is not put in the cache. Both the hit
                // and the miss path pass it as the first holder argument, so that slot always
                // comes from the current call.
                val fetchWrapper = Bh.b_2(
                    appContext,
                    fetchClient,
                    fetchConfig,
                    logger,
                    fileServerDownloader,
                    maxRetries
                )

                // Synchronize access to the cache and initialize components
                val fetchHolder: Bd.k_2 = synchronized(Gh.m_2.a) {
                    // One lock around lookup, creation and insertion means two threads in get()
                    // cannot both miss and build two entries for "LibGlobalFetchLib".
                    val componentsCache = Gh.m_2.b
                    // A null lookup means there is no entry yet and leads to the build path. A
                    // stored value of another type would throw at this cast.
                    val cachedComponents = componentsCache["LibGlobalFetchLib"] as Gh.l_2?

                    val holder = if (cachedComponents != null) {
                        // Create new instances with cached values
                        Bd.k_2(
                            fetchWrapper,
                            cachedComponents.a,
                            cachedComponents.b,
                            cachedComponents.c,
                            cachedComponents.d,
                            cachedComponents.e,
                            cachedComponents.f,
                            cachedComponents.g
                        )
                    } else {
                        // Initialize new components
                        val fetchRoomStoreA = Lh.l_2()
                        // Everything built on a miss is stored and reused by later calls. The
                        // context and config of this first call therefore stay inside these
                        // components for as long as the cache entry lives.
                        val fetchRequestMapper = Gh.u_2()
                        val arrayOfMigrations = arrayOf(
                            Dh.a_2(1, 2, 2),
                            Dh.a_2(2, 3, 5),
                            Dh.a_2(3, 4, 4),
                            Dh.a_2(4, 5, 1),
                            Dh.a_2(5, 6, 0),
                            Dh.a_2(6, 7, 3)
                        )
                        // Same derivation as namespace and fileServerDownloader above, recomputed
                        // because this path builds its own storage provider for Ch.i_2.
                        val internalDataPath = hf.c.l(appContext)
                        val androidStorageProvider = A7.f(appContext, internalDataPath)

                        val fetchRoomStoreB = Ch.i_2(
                            appContext,
                            fetchConfig,
                            arrayOfMigrations,
                            fetchRequestMapper,
                            androidStorageProvider
                        )

                        // The result of Ch.j feeds the queue and the holder, so it must exist
                        // before both.
                        val fileDeliveryEngine = Ch.j(fetchRoomStoreB)

                        // Ef.c receives the engine and the integer 2. Its result is passed to
                        // R4.b_2, to Gh.t_2 and to the holder, so it has to be built before all
                        // three.
                        val requestQueue = Ef.c(fileDeliveryEngine, 2)

                        val stateManager = Bj.m_2(2)

                        val requestQueue_ = R4.b_2(requestQueue)

                        // listener is read from Gh.m_2.c, the same object that holds the lock and
                        // the cache map, instead of being created here.
                        val listener = Gh.m_2.c
                        val serverRequestMapper = Gh.t_2(
                            requestQueue_,
                            requestQueue,
                            listener
                        )

                        // This path passes eight values to Bd.k_2, matching the wrapper plus seven
                        // cached values on the hit path. Keep the argument order the same in both
                        // calls.
                        val newHolder = Bd.k_2(
                            fetchWrapper,
                            fetchRoomStoreA,
                            fileDeliveryEngine,
                            requestQueue,
                            requestQueue_,
                            listener,
                            stateManager,
                            serverRequestMapper
                        )

                        // Cache the new components
                        val downloadEngineFactory = newHolder.g as Jh.b_2
                        // The stored entry holds the seven holder components plus newHolder.g cast
                        // to Jh.b_2, read back from the holder after it is built. A later hit
                        // passes fields a through g of this entry as the seven holder arguments,
                        // in that order.
                        componentsCache["LibGlobalFetchLib"] = Gh.l_2(
                            fetchRoomStoreA,
                            fileDeliveryEngine,
                            requestQueue,
                            requestQueue_,
                            listener,
                            stateManager,
                            serverRequestMapper,
                            downloadEngineFactory
                        )

                        newHolder
                    }

                    (holder.c_2 as Lh.l_2).c()
                    // The c() call just above runs on both the hit and the miss path while the
                    // lock is still held. The holder then becomes the result of the synchronized
                    // block.
                    holder
                }

                // Extract required components from FetchHolder
                val fetchDiCoordinator = fetchHolder.b as Bh.b_2
                // This local contextProvider is read from the wrapper's c field and hides the
                // class field of the same name for the rest of the branch.
                val contextProvider = fetchDiCoordinator.c
                val fileDeliveryEngine = fetchHolder.c_2 as Lh.l_2
                // Each holder field is cast to the type Gh.k_2 takes, and the local names do not
                // follow the types: listenerHolder, for instance, is a Handler. Go by the casts
                // when changing this code.
                val listenerHolder = fetchHolder.e as Handler
                val performanceTracker = fetchHolder.h as Gh.a_2
                val maintenanceManager = fetchHolder.f as Gh.t_2
                val downloadEngineFactory = fetchHolder.d as Ch.j

                val processFgDownloads = Gh.k_2(
                    fetchDiCoordinator,
                    fileDeliveryEngine,
                    listenerHolder,
                    performanceTracker,
                    contextProvider,
                    maintenanceManager,
                    downloadEngineFactory
                )
                // The Gh.k_2 built from these seven values is the product for selector 0.
                return processFgDownloads
            }

            1 -> {
                // Here contextProvider must yield an Array<FeedItemMapper> rather than a Context,
                // and headerProvider the PagingSettings.
                val remoteDataSource = interceptorProvider.get() as BookmarkRemoteDataSource
                val database = configProvider.get() as TransientDatabase
                val screenInfoDao = listenerProvider.get() as BookmarkFeedScreenInfoDao
                val userSessionRepository = authProvider.get() as UserSessionRepository
                val feedItemMappers = contextProvider.get() as Array<FeedItemMapper>
                val pagingSettings = headerProvider.get() as PagingSettings
                return BookmarkFeedRepository(
                    remoteDataSource,
                    database,
                    screenInfoDao,
                    userSessionRepository,
                    feedItemMappers,
                    pagingSettings
                )
            }

            2 -> {
                // Same slot layout as branch 6 except the second and fourth slots, which carry the
                // detail preferences and detail remote source. The dispatcher comes from
                // authProvider in both branches.
                val videoDao = contextProvider.get() as VideoDao
                val videoDetailSharedPref = interceptorProvider.get() as VideoDetailSharedPref
                val videoApiService = configProvider.get() as VideoApiService
                val remoteDataSource = listenerProvider.get() as VideoDetailRemoteDataSource
                val dispatcher = authProvider.get() as kotlinx.coroutines.CoroutineDispatcher
                val videoSettingsPrefs = headerProvider.get() as VideoSettingsPrefs
                return VideoDetailRepository(
                    videoDao,
                    videoDetailSharedPref,
                    videoApiService,
                    remoteDataSource,
                    dispatcher,
                    videoSettingsPrefs
                )
            }

            3 -> {
                // Each slot maps in order to a ReelsViewModel parameter, with the NetworkMonitor
                // in headerProvider.
                val reelsRepository = contextProvider.get() as ReelsRepository
                val reelsAnalytics = interceptorProvider.get() as ReelsAnalytics
                val interactionRepository = configProvider.get() as ReelsInteractionRepository
                val likeRepository = listenerProvider.get() as ReelsLikeRepository
                val commentRepository = authProvider.get() as ReelsCommentRepository
                val networkMonitor = headerProvider.get() as NetworkMonitor
                return ReelsViewModel(
                    reelsRepository,
                    reelsAnalytics,
                    interactionRepository,
                    likeRepository,
                    commentRepository,
                    networkMonitor
                )
            }

            4 -> {
                val videoDetailRepository = contextProvider.get() as VideoDetailRepository
                val getVideoDetailUseCase = interceptorProvider.get() as GetVideoDetailUseCase
                // Here the dispatcher comes from configProvider. Branches 2 and 6 read it from
                // authProvider, and branches 8 and 11 from contextProvider.
                val dispatcher = configProvider.get() as kotlinx.coroutines.CoroutineDispatcher
                val connectivityChecker = listenerProvider.get() as ConnectivityChecker
                val analyticsTracker = authProvider.get() as AnalyticsTracker
                val userPreferences = headerProvider.get() as UserPreferences
                return VideoDetailViewModel(
                    videoDetailRepository,
                    getVideoDetailUseCase,
                    dispatcher,
                    connectivityChecker,
                    analyticsTracker,
                    userPreferences
                )
            }

            5 -> {
                val rewardsRepository = contextProvider.get() as RewardsRepository
                val rewardsUseCase = interceptorProvider.get() as RewardsUseCase
                // AnalyticsTracker is read from configProvider here and in the else branch, but
                // from authProvider in branches 4 and 8.
                val analyticsTracker = configProvider.get() as AnalyticsTracker
                val rewardsRemoteSource = listenerProvider.get() as RewardsRemoteSource
                val rewardsAnalyticsTracker = authProvider.get() as RewardsAnalyticsTracker
                val observeSubscriptionStatus = headerProvider.get() as ObserveSubscriptionStatusUseCase
                return RewardsViewModel(
                    rewardsRepository,
                    rewardsUseCase,
                    analyticsTracker,
                    rewardsRemoteSource,
                    rewardsAnalyticsTracker,
                    observeSubscriptionStatus
                )
            }

            6 -> {
                // Built like branch 2, with the feed preferences and feed remote source in the
                // second and fourth slots.
                val videoDao = contextProvider.get() as VideoDao
                val videoFeedPrefs = interceptorProvider.get() as VideoFeedPrefs
                val videoApiService = configProvider.get() as VideoApiService
                val remoteSource = listenerProvider.get() as VideoFeedRemoteSource
                val dispatcher = authProvider.get() as kotlinx.coroutines.CoroutineDispatcher
                val videoSettingsPrefs = headerProvider.get() as VideoSettingsPrefs
                return VideoFeedRepository(
                    videoDao,
                    videoFeedPrefs,
                    videoApiService,
                    remoteSource,
                    dispatcher,
                    videoSettingsPrefs
                )
            }

            7 -> {
                val profileRepository = contextProvider.get() as ProfileRepository
                val feedbackRepository = interceptorProvider.get() as FeedbackRepository
                val sessionManager = configProvider.get() as SessionManager
                val loginStateProvider = listenerProvider.get() as LoginStateProvider
                val userDetailsRepository = authProvider.get() as UserDetailsRepository
                val profileTracker = headerProvider.get() as ProfileTracker
                // TextFormatter is created here with the argument 5 instead of coming from a
                // provider, so each FeedbackViewModel gets its own instance.
                val textFormatter = TextFormatter(5)
                return FeedbackViewModel(
                    profileRepository,
                    feedbackRepository,
                    sessionManager,
                    loginStateProvider,
                    userDetailsRepository,
                    profileTracker,
                    textFormatter
                )
            }

            8 -> {
                // In this branch interceptorProvider carries the repository and contextProvider
                // the dispatcher.
                val videoFeedRepository = interceptorProvider.get() as VideoFeedRepository
                val getVideoFeedUseCase = configProvider.get() as GetVideoFeedUseCase
                // Bj.g_2(0) is called on each get(), so every VideoFeedViewModel receives its own
                // value, passed third between the use case and the connectivity checker.
                val feedState = Bj.g_2(0)
                val connectivityChecker = listenerProvider.get() as ConnectivityChecker
                val analyticsTracker = authProvider.get() as AnalyticsTracker
                val dispatcher = contextProvider.get() as kotlinx.coroutines.CoroutineDispatcher
                val userPreferences = headerProvider.get() as UserPreferences
                return VideoFeedViewModel(
                    videoFeedRepository,
                    getVideoFeedUseCase,
                    feedState,
                    connectivityChecker,
                    analyticsTracker,
                    dispatcher,
                    userPreferences
                )
            }

            9 -> {
                // The epaper manager receives the Context from contextProvider as it is; unlike
                // branch 0, this branch does not switch to applicationContext.
                val context = contextProvider.get() as Context
                val epaperApiHolder = interceptorProvider.get() as EpaperApiHolder
                val epaperPreferencesHolder = configProvider.get() as EpaperPreferencesHolder
                val getImagePathUseCase = listenerProvider.get() as GetImagePathUseCase
                val retryFileDownload = authProvider.get() as RetryFileDownload
                val downloadFilePaths = headerProvider.get() as DownloadFilePaths
                return EpaperDownloadManager(
                    context,
                    epaperApiHolder,
                    epaperPreferencesHolder,
                    getImagePathUseCase,
                    retryFileDownload,
                    downloadFilePaths
                )
            }

            10 -> {
                val cityDataDao = interceptorProvider.get() as CityDataDao
                val belveVanRepository = configProvider.get() as BelveVanRepository
                // Both values are plain Strings taken in slot order, listenerProvider then
                // authProvider. Only that order tells them apart as the third and fourth
                // constructor arguments, so a swap in the wiring would still compile.
                val firstValue = listenerProvider.get() as String
                val secondValue = authProvider.get() as String
                val categoryPreferenceStore = headerProvider.get() as CategoryPreferenceStore
                val context = contextProvider.get() as Context
                return UserCitySyncRepository(
                    cityDataDao,
                    belveVanRepository,
                    firstValue,
                    secondValue,
                    categoryPreferenceStore,
                    context
                )
            }

            11 -> {
                val dispatcher = contextProvider.get() as kotlinx.coroutines.CoroutineDispatcher
                val mediaRepository = configProvider.get() as MediaRepository
                val playerSettings = interceptorProvider.get() as PlayerSettings
                val observeSubscriptionStatus = listenerProvider.get() as ObserveSubscriptionStatusUseCase
                val settingsStore = authProvider.get() as SettingsStore
                val accountRepository = headerProvider.get() as AccountRepository
                // ValueMapper is constructed with 27 on each call and passed last; no provider
                // supplies it.
                val valueMapper = ValueMapper(27)
                return MediaViewModel(
                    dispatcher,
                    mediaRepository,
                    playerSettings,
                    observeSubscriptionStatus,
                    settingsStore,
                    accountRepository,
                    valueMapper
                )
            }

            else -> {
                // Reached for selector 12 and for any other value without a case of its own,
                // negatives included. Such a selector builds a NotificationViewModel and fails
                // only at a cast if the slots hold other types.
                val analyticsTracker = configProvider.get() as AnalyticsTracker
                val notificationRepository = listenerProvider.get() as NotificationRepository
                val notificationUseCase = contextProvider.get() as NotificationUseCase
                val notificationSettings = interceptorProvider.get() as NotificationSettings
                val accountRepository = authProvider.get() as AccountRepository
                val deepLinkHandler = headerProvider.get() as DeepLinkHandler
                return NotificationViewModel(
                    analyticsTracker,
                    notificationRepository,
                    notificationUseCase,
                    notificationSettings,
                    accountRepository,
                    deepLinkHandler
                )
            }
        }
    }
}
