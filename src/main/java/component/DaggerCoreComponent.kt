/*
 * Wires the app-wide object graph by hand, filling each provider slot of a new DependencyGraph and
 * returning it. Almost every slot is wrapped by single, so nothing is built until its first get. A
 * provider body reads other slots only at that moment, so slots may be assigned in any order as
 * long as all are set before anything asks for an instance. The HTTP client, the auth token
 * provider, the auth uid source and the Retrofit instance form a loop that closes only lazily,
 * through Retrofit's call factory.
 */
package component

import android.app.Application
import app.analytics.bridge.AnalyticsBridge
import app.tracking.AnalyticsTracker
import java.lang.ref.WeakReference
import api.ApiService
import app.auth.profile.AuthProfileStore
import app.auth4.PreferenceReader
import app.auth4.AuthTokenProvider
import auth.AuthDataUseCase
import j8.SessionStore as SignedTokenStore
import app.auth5.AuthServiceHolder
import app.prefs.listeners.AuthTokenPrefs
import app.session.SessionStore
import storage.prefs.PreferencesHolder
import app.auth4.AppHeaderInterceptor
import app.auth4.AccessTokenInterceptor
import app.auth4.DaoFactoryHolder
import app.auth4.TokenAuthenticator
import app.base.AppInfo2
import app.core.RateLimiter
import app.logging.LogSettings
import app.notifications2.NotificationBannerPromptPrefs
import chart.TabularChartWidgetProps
import session.NewsFeedAppSessionProps
import app.feedback.FeedbackIntentBuilder
import app.rating.AppRatingPreferences
import app.userconfig.UserConfigDependencies
import app.userconfig.sync.UserConfigRepository as ConfigLocalDataSource
import app.userconfig2.ConfigFetchUseCase
import app.userconfig2.ConfigFlowUseCase
import app.userconfig3.ConfigRepository
import app.userconfig3.UserConfigApi
import app.userconfig4.UserConfigRepository
import app.di11.DependencyGraph
import app.location.prefs.LocationPreferences
import app.login3.LoginPreferences
import app.network.OnboardingPreferences
import app.prefs.listeners.ConfigPrefs
import app.prefs.listeners.UserAccountPrefs
import app.state.FloatState
import app.subscription.SubscriptionPrefs
import app.theme2.ThemePreferences
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import device.identity.DeviceIdProvider
import ftue.FtueSessionProps
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import notificationcenter.NotificationCountStore
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import rewards2.RewardPreferences

/**
 * Builds the application's core graph, the one every screen, worker and service builds its own
 * graph on: one instance of each preferences store, the app info, the device id and the Retrofit
 * client of the news API. Of the modules DBApplication hands over, the graph reads only the
 * analytics tracker (its analytics sender); the others carry no state.
 */
object DaggerCoreComponent {

    // Read when a graph is built, so a test or script can point the app at a stand-in server first.
    private val BASE_URL get() = System.getProperty("app.baseUrl", "https://prod.newsapi.example")

    /**
     * Each call builds a fresh graph with its own single instances, so two calls give two of every
     * store and two HTTP clients. The application must be an AppInfo2, because the header
     * interceptor, the user-config repository and the tracker all cast it. Only the first
     * AnalyticsTracker among the modules is read, and the other modules are ignored.
     */
    operator fun invoke(
        application: Application,
        vararg modules: Any,
    ): DependencyGraph {
        val graph = DependencyGraph()
        // One provider that always hands back the application instance itself, shared by the
        // section and app-info slots.
        val appInfo = InstanceFactory.create(application)
        graph.sectionProvider = appInfo
        graph.appInfoProvider = appInfo
        graph.newsFeedProvider = single { LoginPreferences(application) }
        graph.analyticsProvider = single { OnboardingPreferences(application) }
        graph.ralmetoProvider = single { LocationPreferences(application) }
        graph.notificationProvider = single { RewardPreferences(application) }
        graph.userPreferenceProvider = single { SubscriptionPrefs(application) }
        graph.cacheProvider = single { UserAccountPrefs(application) }
        graph.configPrefsProvider = single { ConfigPrefs(application) }
        graph.appThemeSharedPreferencesProvider = single { ThemePreferences(application) }
        graph.notificationCountStoreProvider = single { NotificationCountStore(application) }
        graph.subscriptionProvider = single { FtueSessionProps() }
        graph.adsProvider = single { FloatState() }
        graph.analyticsBridgeProvider = single { AnalyticsBridge() }
        // A local rather than a slot, so the header interceptor and the tracker get the same
        // DeviceIdProvider.
        val deviceIdProvider = single { DeviceIdProvider(application, Dispatchers.IO) }
        // Building the client resolves the auth token provider, which reads the auth uid source,
        // which builds the Retrofit below. That chain ends only because Retrofit reaches the
        // client through a deferred call factory. The token provider must be a DaoFactoryHolder,
        // or the cast throws ClassCastException on the first get.
        val httpClient = single {
            // The default headers first, then the signed-in user's token; a rejected token is refreshed.
            val tokens = graph.authTokenProvider.get() as DaoFactoryHolder
            // Interceptors run in the order added, so the app headers are on the request before
            // the access token is attached. OkHttp asks the authenticator only after a 401
            // response.
            OkHttpClient.Builder()
                .addInterceptor(AppHeaderInterceptor(application as app.base.AppInfo2, deviceIdProvider.get()))
                .addInterceptor(AccessTokenInterceptor(tokens))
                .authenticator(TokenAuthenticator(tokens))
                .build()
        }
        graph.httpClientProvider = httpClient
        // BASE_URL is read once, when this single first builds Retrofit, so a system property set
        // later has no effect on this graph.
        graph.cityProvider = single {
            Retrofit.Builder()
                .baseUrl(BASE_URL)
                // The client is made on the first call: its token source reads the user through this Retrofit.
                .callFactory { httpClient.get().newCall(it) }
                .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
                .build()
        }
        // The signed-in user's ids (the auth uid provider): the encrypted token prefs, read through
        // the auth profile store, with the session store told of profile changes.
        graph.pageProvider = single {
            // Scoped inside this single, so at most one AuthTokenPrefs exists per graph, and
            // DoubleCheck.lazy defers even that until PreferencesHolder first reads it.
            val authTokenPrefs = single { AuthTokenPrefs(application) }
            PreferenceReader(
                AuthProfileStore(
                    PreferencesHolder(DoubleCheck.lazy(authTokenPrefs), graph.onboardingPreferences()),
                    AuthServiceHolder(graph.retrofit().create(ApiService::class.java)),
                ),
                SessionStore(),
            )
        }
        // The access token source of the web bridge and the HTTP auth (DaoFactoryHolder role): the signed session
        // token first, else the profile store's token; refreshed through AuthDataUseCase.
        graph.authTokenProvider = single { graph.authUidProvider().let { AuthTokenProvider(it, AuthDataUseCase(it.store, Dispatchers.IO), it.store, SignedTokenStore(application)) } }
        // One holder of the ad custom params for the app (ModuleProvider kind 0 builds it empty).
        graph.adParamsHolderProvider = DoubleCheck.provider(app.di11.ModuleProvider(converters.DateConverter(), 0))
        // The user-config repository receives this same instance through the slot, so any state it
        // keeps is shared with every other reader.
        graph.rateLimiterProvider = single { RateLimiter() }
        // The session-wide state the feed graph reads: one of each for the app's run.
        graph.networkSessionPropsProvider = single { LogSettings() }
        graph.newsFeedAppSessionTelemetryProvider = single { NewsFeedAppSessionProps() }
        graph.tabularChartWidgetAppSessionPropsProvider = single { TabularChartWidgetProps() }
        graph.notificationBannerPromptSharedPreferencesProvider = single { NotificationBannerPromptPrefs(application) }
        // The screens read the ad custom params (FetchAdCustomParamWorker's holder) as their ads session props.
        graph.adsAppSessionPropsProvider = graph.adParamsHolderProvider
        graph.appRatingPreferencesProvider = single { AppRatingPreferences(application) }
        // The feedback e-mail's builder (its device details go into the rating and feedback e-mails).
        graph.feedbackHandlerProvider = single { FeedbackIntentBuilder(application) }
        // Both use cases share one UserConfigDependencies, and so one local source, one remote
        // repository and one RateLimiter.
        graph.userConfigRepositoryProvider = single {
            val dependencies = UserConfigDependencies(
                ConfigLocalDataSource(graph.configPrefs(), graph.userAccountPrefs()),
                ConfigRepository(graph.retrofit().create(UserConfigApi::class.java)),
                graph.rateLimiterProvider.get() as RateLimiter,
            )
            UserConfigRepository(
                application,
                ConfigFlowUseCase(dependencies, Dispatchers.IO),
                ConfigFetchUseCase(dependencies, Dispatchers.IO),
                Dispatchers.IO,
                application as AppInfo2,
            )
        }
        // The analytics tracker the application hands over is the graph's analytics sender: it gets
        // the app info, the signed-in user's ids, the device id and the application context here.
        modules.filterIsInstance<AnalyticsTracker>().firstOrNull()?.let { tracker ->
            tracker.appInfo = application as AppInfo2
            // Runs inside invoke, so when a tracker is given, the auth uid source is built now
            // rather than on first use.
            tracker.authUidProvider = graph.authUidProvider()
            // This also creates the DeviceIdProvider now, and the HTTP client later gets this same
            // instance.
            tracker.deviceInfo = deviceIdProvider.get()
            // A weak reference, so the tracker's hold on the context never keeps it alive on its
            // own.
            tracker.applicationContextRef = WeakReference(application.applicationContext)
            // This slot is set only when a tracker was passed in.
            graph.trackingProvider = InstanceFactory.create(tracker)
        }
        return graph
    }

    /**
     * Every single-instance slot goes through here. DoubleCheck runs create at most once, under a
     * lock on first use, and returns the cached result afterwards. A create that throws leaves the
     * slot unset, so the next get tries again.
     */
    private fun <T : Any> single(create: () -> T): Provider<T> =
        DoubleCheck.provider(Provider { create() })
}
