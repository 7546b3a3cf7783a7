/*
 * Serves one Dagger binding per instance. The constructor stores a dependency object and an index.
 * Each get call casts that dependency to the type the index expects, then returns one of its
 * members, builds a Retrofit service interface from it, or wraps what it yields in a new object. A
 * mismatch between index and dependency type only shows up at get time, as a ClassCastException.
 * Some branches take another ProviderFactory as their dependency, so factories can be chained.
 */
package app.providers

import app.prefs.listeners.UserAccountPrefs
import analytics.Analytics2
import androidx.media3.common.AudioAttributes
import api.ApiService
import apiclient.RetrofitProvider
import appcontext.ContextHolder
import com.valbeto.libraries.core.login.LoginLocalDataSource
import database.DatabaseProvider
import exploreapi.ExploreService
import feeddb.FeedSourceDao
import app.feedsource.LastVisitedSource
import feedsourcedi.FeedSourceDaoProvider
import home.FeedSourceLastVisitedHolder
import app.login3.LoginRepository
import logindi.LoginLocalDataSourceProvider
import module.CoreModule
import network.NetworkProvider
import networkmodule.NetworkModule
import newsdetail.data.NewsDetailLocalSource
import newsdetaildb.NewsDetailDao
import app.notification5.NotificationCenterViewModel
import app.notificationcenter.NotificationCenterTelemetry
import onboarding.OnboardingLocalRepository
import app.network.OnboardingRepository
import onboardingdi.OnboardingRepositoryProvider
import ralmeto.RalmetoPreferences
import rashifalapi.RalmetoService
import rating.AppRatingHolder
import app.rating2.RatingConfig
import ratingdi.RatingConfigProvider
import remote.RemoteApi
import remoteservice.RemoteService
import retrofit2.Retrofit
import rewards.ValidationHolder
import app.screen2.ScreenInfoHolder
import settings.SettingsHolder
import app.startup2.LoginDataResetRepository
import subscription.ObserveSubscriptionExpiryUseCase
import subscriptiondata.SubscriptionRepository
import subscriptiondi.SubscriptionRepositoryProvider
import telemetry.TelemetryProvider
import time.TimeHolder
import userprefs.UserPrefsModule
import usersync.UserSyncApi
import values.ValueHolder
import app.di11.ViewModelFactory

/**
 * A factory that provides instances of various dependencies.
 *
 * This class uses a single integer [internalTypeIndex] to determine which dependency
 * to create and return when [get] is called.
 */
class ProviderFactory : dagger.internal.Factory<Any> {
    /**
     * Selects the branch in get. Any index outside 0 to 28 falls to the same branch as index 4,
     * returning the Analytics2 instance.
     */
    val internalTypeIndex: Int
    /**
     * Held untyped, so its real type is set by internalTypeIndex. For example, index 2 needs a
     * DatabaseProvider whose get returns a NewsDetailDao.
     */
    val dependency: Any

    /**
     * Direct form: the dependency is kept exactly as passed.
     */
    constructor(dependency: Any, internalTypeIndex: Int) {
        this.internalTypeIndex = internalTypeIndex
        this.dependency = dependency
    }

    /** Keeps [provider] as the dependency; [owner] is not stored. */
    constructor(owner: Any?, provider: dagger.internal.Provider<*>, internalTypeIndex: Int) {
        this.internalTypeIndex = internalTypeIndex
        dependency = provider
    }

    /**
     * Branches that construct an object or call create return a new object on every call. Branches
     * that read a member return whatever that member currently holds.
     */
    override fun get(): Any = when (internalTypeIndex) {
        // Indexes 0 and 8 both produce a RemoteApi, but from different Retrofit sources: a
        // RetrofitProvider here and a NetworkProvider for index 8.
        0 -> ((dependency as RetrofitProvider).get() as Retrofit).create(RemoteApi::class.java)
        1 -> (dependency as CoreModule).instance
        2 -> NewsDetailLocalSource((dependency as DatabaseProvider).get() as NewsDetailDao)
        3 -> ((dependency as RetrofitProvider).get() as Retrofit).create(RemoteService::class.java)
        4 -> (dependency as Analytics2).instance
        5 -> (dependency as NetworkModule).instance
        6 -> ((dependency as RetrofitProvider).get() as Retrofit).create(ExploreService::class.java)
        7 -> (dependency as ValueHolder).instance
        8 -> ((dependency as NetworkProvider).get() as Retrofit).create(RemoteApi::class.java)
        // Gives the same result as index 1.
        9 -> (dependency as CoreModule).instance
        10 -> ((dependency as NetworkProvider).get() as Retrofit).create(RalmetoService::class.java)
        11 -> (dependency as ValidationHolder).instance
        12 -> (dependency as ContextHolder).context
        // Needs a ProviderFactory whose own dependency is a ContextHolder. The inner factory's
        // index is never consulted, because its dependency field is read directly.
        13 -> RalmetoPreferences(((dependency as ProviderFactory).dependency as ContextHolder).context)
        14 -> (dependency as SettingsHolder).instance
        15 -> AppRatingHolder((dependency as RatingConfigProvider).get() as RatingConfig)
        16 -> (dependency as TimeHolder).instance
        17 -> ViewModelFactory((dependency as Qh.c<*>).b as Map<*, *>)
        18 -> NotificationCenterViewModel((dependency as TelemetryProvider).get() as NotificationCenterTelemetry)
        19 -> OnboardingLocalRepository((dependency as OnboardingRepositoryProvider).get() as OnboardingRepository)
        20 -> ObserveSubscriptionExpiryUseCase(
            (dependency as SubscriptionRepositoryProvider).get() as SubscriptionRepository,
        )
        21 -> LastVisitedSource((dependency as FeedSourceDaoProvider).get() as FeedSourceDao)
        22 -> ((dependency as NetworkProvider).get() as Retrofit).create(ApiService::class.java)
        23 -> AudioAttributes.Builder().setContentType(3).setUsage(1).build()
        24 -> (dependency as UserPrefsModule).userAccountPrefs as UserAccountPrefs
        25 -> LoginRepository((dependency as LoginLocalDataSourceProvider).get() as LoginLocalDataSource)
        // Unlike index 13, this calls get on the inner factory. That factory must therefore be
        // built with index 21, or another index whose result is a LastVisitedSource.
        26 -> FeedSourceLastVisitedHolder((dependency as ProviderFactory).get() as LastVisitedSource)
        27 -> (dependency as ScreenInfoHolder).screenInfo
        // A fresh UserSyncApi service is created on each call and handed straight to the
        // repository.
        28 -> LoginDataResetRepository(((dependency as NetworkProvider).get() as Retrofit).create(UserSyncApi::class.java))
        else -> (dependency as Analytics2).instance
    }
}
