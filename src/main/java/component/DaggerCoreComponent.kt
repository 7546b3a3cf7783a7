package component

import android.app.Application
import app.analytics.bridge.AnalyticsBridge
import app.auth4.AppHeaderInterceptor
import app.base.AppInfo2
import app.core.RateLimiter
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
 * client of the news API. The modules DBApplication hands over carry no state the graph reads.
 */
object DaggerCoreComponent {

    private val BASE_URL = System.getProperty("app.baseUrl", "https://prod.newsapi.example")

    operator fun invoke(
        application: Application,
        @Suppress("UNUSED_PARAMETER") vararg modules: Any,
    ): DependencyGraph {
        val graph = DependencyGraph()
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
        val deviceIdProvider = single { DeviceIdProvider(application, Dispatchers.IO) }
        val httpClient = single {
            OkHttpClient.Builder()
                .addInterceptor(AppHeaderInterceptor(application as app.base.AppInfo2, deviceIdProvider.get()))
                .build()
        }
        graph.httpClientProvider = httpClient
        graph.cityProvider = single {
            Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(httpClient.get())
                .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
                .build()
        }
        graph.rateLimiterProvider = single { RateLimiter() }
        graph.appRatingPreferencesProvider = single { AppRatingPreferences(application) }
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
        return graph
    }

    private fun <T : Any> single(create: () -> T): Provider<T> =
        DoubleCheck.provider(Provider { create() })
}
