/*
 * Builds one of many app objects from two injected providers, with switchId choosing which class
 * to construct. Each get() call constructs a new instance, and nothing is cached here. Arguments
 * come from firstFactory.get() and secondFactory.get() and are cast to the constructor's parameter
 * types, so a provider wired to the wrong switchId fails with ClassCastException only when get()
 * runs. Any switchId without its own branch, such as 19 or -1, falls through to PreferencesHolder.
 */
package device.identity

import app.tracking.TrackingManager as Analytics
import android.content.Context
import app.ads.AdLoader
import app.auth4.AppHeaderInterceptor
import app.base.AppInfo2
import app.cache.BookmarkDelegate
import app.cache.BookmarkStoryUseCase
import app.cache.db.DatabaseListWriter
import app.di.factory3.AdvertisingIdUseCase
import app.di.factory3.AndroidIdUseCase
import app.di.factory3.DeviceInfoUseCase
import app.logging.AppHttpLogger
import app.logging.LogSettings
import app.location.analytics.LocationAnalytics
import app.network.OnboardingPreferences
import app.network.OnboardingRepository
import app.question.store.QuestionStore
import app.rewards.api.RewardsQrApi
import app.rewards.api.RewardsRepository
import app.rewards.api.RewardsScanApi
import app.rewards.tracking.RewardsAnalyticsTracker
import app.screen3.ScreenInfo
import app.subscription4.GetOfferDataUseCase
import app.tracking.DayEventTracker
import app.userconfig.UserConfigHeaderFilter
import app.userconfig.sync.UserConfigRepository
import app.userconfig4.ConsentManager
import app.video.state.VideoShareUseCase
import app.watermark.ShareUtils
import app.time.DeviceInfoSource
import com.valbeto.libraries.actions.data.CarouselPreviewDeepLinkData
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import dagger.internal.Provider
import deeplink2.CarouselPreviewRoute
import kotlinx.coroutines.CoroutineDispatcher
import app.login3.LoginPreferences
import app.database.openhelper.CitySyncContext
import app.prefs.listeners.UserAccountPrefs
import question.QuestionApi
import rewards2.RemoteConfig
import aldatro.LoggingConfig
import storage.prefs.PreferencesHolder
import subscription.mapper.SubscriptionStatusRepository

/**
 * The two providers are positional: firstFactory feeds the first constructor argument and
 * secondFactory the second, so each branch fixes which type each provider must yield.
 */
class ProviderFactory(
    private val firstFactory: Provider<*>,
    private val secondFactory: Provider<*>,
    private val switchId: Int,
) : Factory<Any> {
    /**
     * The order of branches in the when carries no meaning; only the switchId value matters, and
     * values match exactly.
     */
    override fun get(): Any = when (switchId) {
        18 -> BookmarkStoryUseCase(
            bookmarkDelegate = firstFactory.get() as BookmarkDelegate,
            ioDispatcher = secondFactory.get() as CoroutineDispatcher
        )
        15 -> AdLoader(
            appContext = firstFactory.get() as Context,
            analytics = secondFactory.get() as Analytics
        )
        12 -> RewardsAnalyticsTracker(
            analytics = firstFactory.get() as Analytics,
            remoteConfig = secondFactory.get() as RemoteConfig
        )
        11 -> GetOfferDataUseCase(
            subscriptionRepository = firstFactory.get() as SubscriptionStatusRepository,
            ioDispatcher = secondFactory.get() as CoroutineDispatcher
        )
        // Branches 8, 9 and 10 take the same pair, a DeviceInfoSource and a dispatcher, and differ
        // only in the use case built.
        9 -> AndroidIdUseCase(
            deviceInfoSource = firstFactory.get() as DeviceInfoSource,
            ioDispatcher = secondFactory.get() as CoroutineDispatcher
        )
        // Here the dispatcher comes from firstFactory, the reverse of branches such as 9 or 11, so
        // the providers must be passed in that swapped order.
        6 -> VideoShareUseCase(
            ioDispatcher = firstFactory.get() as CoroutineDispatcher,
            shareUtils = secondFactory.get() as ShareUtils
        )
        // DoubleCheck.lazy defers firstFactory.get() until the repository first reads
        // onboardingApi, then reuses that one result; the default PreferencesHolder branch wraps
        // its first provider the same way.
        1 -> OnboardingRepository(
            onboardingApi = DoubleCheck.lazy(firstFactory),
            ioDispatcher = secondFactory.get() as CoroutineDispatcher
        )
        // Each call yields a fresh DeviceIdProvider, so its memoized ANDROID_ID is not shared with
        // other instances built by this factory.
        0 -> DeviceIdProvider(
            appContext = firstFactory.get() as Context,
            ioDispatcher = secondFactory.get() as CoroutineDispatcher
        )
        10 -> DeviceInfoUseCase(
            deviceInfoSource = firstFactory.get() as DeviceInfoSource,
            ioDispatcher = secondFactory.get() as CoroutineDispatcher
        )
        8 -> AdvertisingIdUseCase(
            deviceInfoSource = firstFactory.get() as DeviceInfoSource,
            ioDispatcher = secondFactory.get() as CoroutineDispatcher
        )
        5 -> UserConfigRepository(
            preferences = firstFactory.get() as CitySyncContext,
            userPrefs = secondFactory.get() as UserAccountPrefs
        )
        4 -> UserConfigHeaderFilter(
            consentManager = firstFactory.get() as ConsentManager,
            config = secondFactory.get() as app.userconfig.network.NetworkConfig
        )
        17 -> RewardsRepository(
            rewardsScanApi = firstFactory.get() as RewardsScanApi,
            rewardsQrApi = secondFactory.get() as RewardsQrApi
        )
        3 -> QuestionStore(
            preferencesHolder = firstFactory.get() as DatabaseListWriter,
            questionApi = secondFactory.get() as QuestionApi
        )
        // The second provider must yield a DeviceIdProvider, for example one made by this factory
        // with switchId 0.
        16 -> AppHeaderInterceptor(
            info = firstFactory.get() as AppInfo2,
            appIdProvider = secondFactory.get() as DeviceIdProvider
        )
        13 -> CarouselPreviewRoute(
            screenInfo = firstFactory.get() as ScreenInfo,
            deepLinkData = secondFactory.get() as CarouselPreviewDeepLinkData
        )
        2 -> LocationAnalytics(
            analytics = firstFactory.get() as Analytics,
            dayEventTracker = secondFactory.get() as DayEventTracker
        )
        // Branch 7 produces the DeviceInfoSource type that branches 8, 9 and 10 expect from their
        // first provider.
        7 -> DeviceInfoSource(
            appContext = firstFactory.get() as Context,
            loginSharedPreferences = secondFactory.get() as LoginPreferences
        )
        14 -> AppHttpLogger(
            coreRemoteAldaTroProvisioner = firstFactory.get() as LoggingConfig,
            networkSessionProps = secondFactory.get() as LogSettings
        )
        else -> PreferencesHolder(
            citySyncPreferences = DoubleCheck.lazy(firstFactory),
            onboardingPreferences = secondFactory.get() as OnboardingPreferences
        )
    }
}
