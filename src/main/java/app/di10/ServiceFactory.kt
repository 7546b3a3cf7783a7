/*
 * Builds one dependency per factory instance. A constructor records an integer id and two inputs,
 * and get() switches on that id to turn those inputs into a service, use case, view model,
 * Retrofit client, API proxy or database. Most branches pull a value from each input through
 * Provider.get() and pass both to a constructor, so inputs are resolved again on every get() call
 * and nothing is cached here. The three constructors differ in which parameter fills primary or
 * secondary, in the parameter types, and in whether the id is fixed. Each branch expects
 * particular input kinds, so the id and the constructor must be chosen together.
 */
package app.di10

import Bj.g_2
import android.app.Application
import android.content.Context
import app.di13.MultiPurposeAdapter
import app.appinfo.AppInfoProvider
import app.auth.profile.AuthProfileStore
import app.authmodule.AuthModule
import app.billing.BillingRepository
import app.bookmark.api.BookmarkApi
import app.bookmark2.BookmarkCountHolder
import app.bookmark.data.BookmarkRepository
import app.bookmark.db.BookmarkDao
import bookmark.usecase.SetBookmarkHasReadUseCase
import app.city2.BelveVanApi
import app.component.AppComponent
import app.connectivity.NetworkStateProvider
import app.database.AppDatabase
import app.scheduling.OnboardDataUseCase
import app.scheduling.ResolveDeepLinkUseCase
import app.deeplink7.DeepLinkViewModel
import home.HomeSharedPreferences
import home.PreferencesHolder
import horoscope.HoroscopeDependencies
import horoscope.data.HoroscopeRepository
import app.imagestory.ImageStoryApi
import app.imagestory4.ImageStoryHolder
import app.imagestory5.ImageStoryDataSources
import app.login3.LoginRepository
import app.login.LoginUseCase
import app.home.referral.AdvertisingIdFetcher
import app.home.referral.LoginDataResetUseCase
import app.startup2.LoginDataResetRepository
import app.module.ApplicationModule
import app.network.OkHttpClientProvider
import app.newsfeed.api.CyvoNiaHolder
import app.notification6.NotificationCenterRepository
import cyvonia.NotificationNewsFeedRepository
import app.auth4.PreferenceReader
import app.prefs2.SharedPreferencesHolder
import usersync.worker.UserPrefSyncCheckUseCase
import sync.preferences.UserPreferenceSyncer
import app.prefsync.PreferenceSyncUseCase
import app.profile.ProfileRepository
import app.login4.UpdateProfileUseCase
import app.lanvivik.RalmetoApiHolder
import lanvivik.GetRalmetoUseCase
import app.di.factory5.SaveAppRatingUseCase
import rating.AppRatingHolder
import rewards2.RemoteConfig
import app.screen3.ScreenInfo
import app.session.SessionStore
import app.settings.UserConfigRepository
import app.prefs.listeners.SharedPrefsStore
import subscription.ObserveSubscriptionPlanUseCase
import subscription.ObserveSubscriptionStatusUseCase
import app.subscription.ui.CancelSubscriptionConsentViewModel
import app.subscription.ui.CancelSubscriptionViewModel
import app.userconfig.UserConfigProvider
import app.widget4.WidgetDaoHolder
import app.widget.data.WidgetDataSource
import app.widget.settings.WidgetSettings
import com.valbeto.DBApplication
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

// Creates one of several dependencies, chosen by id.
class ServiceFactory : Factory<Any> {
    /**
     * Ids 0 to 28 select explicit branches in get(), and any other value, including negatives,
     * falls to the else branch.
     */
    @JvmField val id: Int
    /**
     * Holds a Provider for most ids, but ids 2 and 3 cast it straight to a module object, so those
     * ids need the reversed constructor, whose secondary parameter accepts Any.
     */
    @JvmField val secondary: Any?
    @JvmField val primary: Any?

    constructor(primary: Any?, secondary: Provider<*>?, id: Int) {
        // Here primary accepts Any, which id 12 relies on because it reads primary as an
        // AppComponent rather than a Provider, while secondary is typed as a Provider.
        this.id = id
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Every cast is unchecked, so an input of the wrong kind for the id surfaces as a
     * ClassCastException when get() runs, not when the factory is constructed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any {
        return when (id) {
            0 -> {
                val screenInfo = (primary as Provider<*>).get() as ScreenInfo
                val remoteConfig = (secondary as Provider<*>).get() as RemoteConfig
                DeviceInfoTracker(screenInfo, remoteConfig)
            }
            1 -> {
                // DoubleCheck.lazy wraps the client provider so its get() runs at most once and
                // only when the Lazy is first read, deferring OkHttpClient creation past Retrofit
                // construction.
                val okhttpClient = DoubleCheck.lazy(secondary as Provider<OkHttpClient>)
                val converterFactory = (primary as Provider<*>).get() as Converter.Factory
                // The app.baseUrl system property overrides the built-in default, and an
                // unparsable value makes baseUrl throw while get() runs.
                Retrofit.Builder()
                    .baseUrl(System.getProperty("app.baseUrl", "https://prod.newsapi.example"))
                    .callFactory(g_2(okhttpClient))
                    .addConverterFactory(converterFactory)
                    .build()
            }
            2 -> {
                val userConfigProvider = (primary as Provider<*>).get() as UserConfigProvider
                // Secondary is the module itself, not a Provider, and its application must be a
                // DBApplication or the cast fails.
                val module = secondary as ApplicationModule
                val applicationContext = (module.application as DBApplication).applicationContext
                UserConfigRepository(applicationContext, userConfigProvider)
            }
            3 -> {
                val authRepository = (primary as Provider<*>).get() as AuthProfileStore
                val module = secondary as AuthModule
                // The session store is read from the module on each call and cast to SessionStore.
                val sessionStore = module.sessionStore as SessionStore
                PreferenceReader(authRepository, sessionStore)
            }
            4 -> {
                val planUseCase = (primary as Provider<*>).get() as ObserveSubscriptionPlanUseCase
                val billingRepository = (secondary as Provider<*>).get() as BillingRepository
                CancelSubscriptionViewModel(planUseCase, billingRepository)
            }
            5 -> {
                val statusUseCase = (primary as Provider<*>).get() as ObserveSubscriptionStatusUseCase
                val billingRepository = (secondary as Provider<*>).get() as BillingRepository
                CancelSubscriptionConsentViewModel(statusUseCase, billingRepository)
            }
            6 -> {
                val appRatingHolder = (primary as Provider<*>).get() as AppRatingHolder
                val dispatcher = (secondary as Provider<*>).get() as CoroutineDispatcher
                SaveAppRatingUseCase(appRatingHolder, dispatcher)
            }
            7 -> {
                val context = (primary as Provider<*>).get() as Context
                // This branch keeps no instance of its own, so whether repeated calls share one
                // database depends on AppDatabase.getInstance.
                AppDatabase.getInstance(context)
            }
            8 -> {
                val resolveDeepLinkUseCase = (primary as Provider<*>).get() as ResolveDeepLinkUseCase
                val onboardDataUseCase = (secondary as Provider<*>).get() as OnboardDataUseCase
                // A new adapter is built on each get(), so view models created here never share
                // one.
                val adapter = MultiPurposeAdapter(16)
                DeepLinkViewModel(resolveDeepLinkUseCase, onboardDataUseCase, adapter)
            }
            9 -> {
                val preferencesHolder = (primary as Provider<*>).get() as PreferencesHolder
                val sharedPrefsStore = (secondary as Provider<*>).get() as SharedPrefsStore
                HomeSharedPreferences(preferencesHolder, sharedPrefsStore)
            }
            10 -> {
                val horoscopeDependencies = (primary as Provider<*>).get() as HoroscopeDependencies
                val ralmetoApiHolder = (secondary as Provider<*>).get() as RalmetoApiHolder
                HoroscopeRepository(horoscopeDependencies, ralmetoApiHolder)
            }
            11 -> {
                val repository = (primary as Provider<*>).get() as LoginDataResetRepository
                val dispatcher = (secondary as Provider<*>).get() as CoroutineDispatcher
                LoginDataResetUseCase(repository, dispatcher)
            }
            12 -> {
                // Primary is read as an AppComponent, not a Provider, so id 12 needs the first
                // constructor, and the application comes from its contextModule.
                val application = (primary as AppComponent).contextModule.application as Application
                val dispatcher = (secondary as Provider<*>).get() as CoroutineDispatcher
                AdvertisingIdFetcher(application, dispatcher)
            }
            13 -> {
                val loginRepository = (primary as Provider<*>).get() as LoginRepository
                val dispatcher = (secondary as Provider<*>).get() as CoroutineDispatcher
                LoginUseCase(loginRepository, dispatcher)
            }
            14 -> {
                val dispatcher = (primary as Provider<*>).get() as CoroutineDispatcher
                val sharedPrefsStore = (secondary as Provider<*>).get() as SharedPrefsStore
                PreferenceSyncUseCase(dispatcher, sharedPrefsStore)
            }
            15 -> {
                // Only secondary is read for this id, unlike id 17, which takes its Retrofit from
                // primary.
                val retrofit = (secondary as Provider<*>).get() as Retrofit
                // Retrofit.create returns a new proxy implementing the interface on every call.
                retrofit.create(ImageStoryApi::class.java)
            }
            16 -> {
                // Takes a HoroscopeRepository, the type id 10 builds.
                val horoscopeRepository = (primary as Provider<*>).get() as HoroscopeRepository
                val dispatcher = (secondary as Provider<*>).get() as CoroutineDispatcher
                GetRalmetoUseCase(horoscopeRepository, dispatcher)
            }
            17 -> {
                // Only primary is read here, so secondary may be anything for id 17.
                val retrofit = (primary as Provider<*>).get() as Retrofit
                retrofit.create(BookmarkApi::class.java)
            }
            18 -> {
                val context = (primary as Provider<*>).get() as Context
                // Built the same way as id 7, from a Context taken from primary.
                AppDatabase.getInstance(context)
            }
            19 -> {
                // The resulting WidgetDaoHolder is the type id 25 consumes.
                val widgetDataSource = (primary as Provider<*>).get() as WidgetDataSource
                val widgetSettings = (secondary as Provider<*>).get() as WidgetSettings
                WidgetDaoHolder(widgetDataSource, widgetSettings)
            }
            20 -> {
                // Takes a BookmarkRepository, the type id 26 builds from a DAO and a count holder.
                val bookmarkRepository = (primary as Provider<*>).get() as BookmarkRepository
                val dispatcher = (secondary as Provider<*>).get() as CoroutineDispatcher
                SetBookmarkHasReadUseCase(bookmarkRepository, dispatcher)
            }
            21 -> {
                val dispatcher = (primary as Provider<*>).get() as CoroutineDispatcher
                val sharedPreferencesHolder = (secondary as Provider<*>).get() as SharedPreferencesHolder
                UserPreferenceSyncer(dispatcher, sharedPreferencesHolder)
            }
            22 -> {
                val profileRepository = (primary as Provider<*>).get() as ProfileRepository
                val dispatcher = (secondary as Provider<*>).get() as CoroutineDispatcher
                UpdateProfileUseCase(profileRepository, dispatcher)
            }
            23 -> {
                // Takes a UserPreferenceSyncer, the type id 21 builds from a dispatcher and a
                // preferences holder.
                val userPreferenceSyncer = (primary as Provider<*>).get() as UserPreferenceSyncer
                val dispatcher = (secondary as Provider<*>).get() as CoroutineDispatcher
                UserPrefSyncCheckUseCase(userPreferenceSyncer, dispatcher)
            }
            24 -> {
                // As with id 15, the Retrofit comes from secondary and primary is ignored.
                val retrofit = (secondary as Provider<*>).get() as Retrofit
                retrofit.create(BelveVanApi::class.java)
            }
            25 -> {
                val widgetDaoHolder = (primary as Provider<*>).get() as WidgetDaoHolder
                val imageStoryHolder = (secondary as Provider<*>).get() as ImageStoryHolder
                ImageStoryDataSources(widgetDaoHolder, imageStoryHolder)
            }
            26 -> {
                val bookmarkDao = (primary as Provider<*>).get() as BookmarkDao
                val bookmarkCountHolder = (secondary as Provider<*>).get() as BookmarkCountHolder
                BookmarkRepository(bookmarkDao, bookmarkCountHolder)
            }
            27 -> {
                val context = (primary as Provider<*>).get() as Context
                AppInfoProvider(context)
            }
            28 -> {
                val context = (primary as Provider<*>).get() as Context
                NetworkStateProvider(context)
            }
            else -> {
                // Any id not matched above lands here, so an id of 29, or a negative one, builds a
                // NotificationNewsFeedRepository whenever both inputs are Providers of the
                // expected types.
                val cyvoNiaHolder = (primary as Provider<*>).get() as CyvoNiaHolder
                val notificationCenterRepository = (secondary as Provider<*>).get() as NotificationCenterRepository
                NotificationNewsFeedRepository(cyvoNiaHolder, notificationCenterRepository)
            }
        }
    }

    /**
     * Sets the same three fields with the parameter types swapped: secondary accepts Any for the
     * module objects of ids 2 and 3, while primary must be a Provider. The reversed flag only
     * tells this overload apart from the first constructor.
     */
    constructor(secondary: Any?, primary: Provider<*>?, id: Int, reversed: Boolean) {
        this.id = id
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Fixes the id to 1: the OkHttpClient provider becomes secondary, which feeds the lazy client,
     * and the converter factory provider becomes primary, which supplies the Retrofit converter.
     */
    constructor(module: ApplicationModule, okHttpClientProvider: OkHttpClientProvider, converterFactoryProvider: Provider<*>?) {
        id = 1
        secondary = okHttpClientProvider
        primary = converterFactoryProvider
    }
}
