/*
 * Builds the profile page's graph from a context, the screen's info and the core dependency graph.
 * Session sources, login, rewards banners, subscription status and the first-run holder are each
 * created once per component, on first use. Every use case that shares a repository therefore sees
 * the same state. Bookmark repositories are different: a new one is made on each
 * bookmarkRepository call. viewModelFactory's provider assembles ProfileViewModel from all of
 * these each time it is asked. sessionDataSources is a top-level function so the feedback graph
 * can build the same sources.
 */
package com.valbeto.features.profile.ui.profile

import com.valbeto.ui.transientSubscriptionStatusRepository
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.bookmark.paging.StringKeyValueHolder
import app.bookmark2.BookmarkCountApi
import app.bookmark2.BookmarkCountHolder
import app.context2.ContextHolder
import app.data2.BookmarkRepository
import app.dbcomponent.DatabaseComponentImpl
import com.valbeto.ui.ScreenComponentBuilder
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.feedback.FeedbackIntentBuilder
import app.feedback5.ProfileDataSources
import app.loaders.AuthIdUseCase
import app.loaders.CountryDataUseCase
import app.loaders.DebugInfoUseCase
import app.loaders.FetchProfileUseCase
import app.loaders.RewardsActionUseCase
import app.loaders.UserIdLabelUseCase
import app.login3.LoginRepository
import app.login3.LoginStatusUseCase
import app.login3.ObserveLoginUseCase
import app.network.OnboardingRepository
import app.profile.ProfileViewModel
import app.rewards.RewardsBannerApi
import app.rewards.RewardsBannerApiHolder
import app.rewards.tracking.RewardsAnalyticsTracker
import app.screen3.ScreenInfo
import app.session.DependencyContainer
import app.session.providers.FtueDataSourceHolder
import app.session.providers.SessionDataSources
import app.share.AppActions
import app.subscription4.GetSubscriptionStateUseCase
import app.usecase.ExecuteUseCase
import app.usecase.RewardsBannerListUseCase
import app.usecases.HasVisitedVideoSectionUseCase
import app.usecases.SetVisitedFlagUseCase
import articles.ArticleFetcher
import bookmark.usecase.BookmarkCountFlowUseCase
import bookmark.usecase.BookmarkCountUseCase
import bookmark.usecase.BookmarkHasReadFlowUseCase
import com.valbeto.R
import com.valbeto.libraries.core.login.LoginLocalDataSource
import com.valbeto.libraries.rewardcommons.work.TransientRewardsBannerDao
import com.valbeto.ui.transientDao
import dagger.internal.DoubleCheck
import ftue.FtueManager
import ftue.FtueSharedPreferences
import dagger.internal.Provider
import device.identity.DeviceIdProvider
import kotlinx.coroutines.Dispatchers
import network.NetworkModule
import repository.RewardsBannerFetchRepository
import rewards.banner2.RewardsActionDataSource
import rewards2.RemoteConfig

/**
 * The profile page's graph over the core component (written by hand from ProfileViewModel's
 * constructor, whose R8-merged Dagger factory is app.locationselection2.ServiceProvider's profile
 * variant; like DaggerFeedbackComponent): the session's data sources (the user's number, profile
 * id, device details, GDPR country flag), the login state, the bookmark count and has-read flag
 * (core and transient key-value stores), the rewards banners and action (the server's banner list),
 * the notification centre's unread count (DependencyContainer), the subscription status (its
 * billing service answers through the stand-in), the games-visited flag, the screen's telemetry and
 * actions, and one view model factory for ProfileViewModel.
 */
internal class DaggerProfileComponent private constructor(
    private val context: Context,
    private val screenInfo: ScreenInfo,
    private val graph: DependencyGraph,
) {
    /**
     * Every use case except ObserveLoginUseCase runs on this IO dispatcher.
     */
    private val io = Dispatchers.IO
    /**
     * Created the first time bookmarkRepository runs. It supplies both the core database's
     * key-value DAO and the transient key-value DAO.
     */
    private val databases by lazy { DatabaseComponentImpl(NetworkModule(context), ArticleFetcher(13)) }

    /**
     * One instance backs the auth id, profile, country, debug info use cases and the view model
     * itself.
     */
    private val sessionDataSources by lazy { sessionDataSources(context, graph) }

    /**
     * Login preferences are fetched from the graph through the lambda rather than read here.
     * LoginStatusUseCase and ObserveLoginUseCase share this repository, so both see the same login
     * state.
     */
    private val loginRepository by lazy { LoginRepository(LoginLocalDataSource { graph.loginPreferences() }) }

    /**
     * One repository feeds the banner list, execute and rewards action use cases. The onboarding
     * preferences are wrapped in DoubleCheck.lazy, so they are fetched from the graph once, on
     * first use.
     */
    private val rewardsBannerRepository by lazy {
        RewardsBannerFetchRepository(
            RewardsBannerApiHolder(graph.retrofit().create(RewardsBannerApi::class.java)),
            RewardsActionDataSource(
                TransientRewardsBannerDao(transientDao(context) { it.getFeedbackDao() }),
                graph.coreConfig(),
                graph.rewardPreferences(),
            ),
            OnboardingRepository(DoubleCheck.lazy(Provider { graph.onboardingPreferences() }), io),
        )
    }

    /** The bookmark count and its offset live in the transient store, the has-read flag in the core one. */
    private fun bookmarkRepository(transient: Boolean) = BookmarkRepository(
        StringKeyValueHolder(if (transient) databases.transientStringKeyValueDao() else databases.database().keyValueDao()),
        BookmarkCountHolder(graph.retrofit().create(BookmarkCountApi::class.java)),
    )

    /**
     * Shares its construction with the feedback graph through
     * transientSubscriptionStatusRepository.
     */
    private val subscriptionStatusRepository by lazy {
        transientSubscriptionStatusRepository(context, graph)
    }

    /**
     * HasVisitedVideoSectionUseCase and SetVisitedFlagUseCase share this holder, so the flag is
     * read and written through one FtueManager.
     */
    private val ftueHolder by lazy {
        FtueDataSourceHolder(FtueManager(FtueSharedPreferences(context), graph.ftueSessionProps(), io))
    }

    /**
     * Builds the factory ProfileFragment hands to viewModels.
     */
    fun viewModelFactory(): ViewModelProvider.Factory {
        // Each get() builds a new view model. The string resources are resolved from the context
        // at that moment. bookmarkRepository(true) is called twice and bookmarkRepository(false)
        // once, so one view model gets three BookmarkRepository instances: two over the transient
        // key-value DAO and one over the core key-value DAO.
        val profile = javax.inject.Provider {
            ProfileViewModel(
                LoginStatusUseCase(loginRepository, io),
                AuthIdUseCase(sessionDataSources, io),
                UserIdLabelUseCase(graph.getPreferenceReader(), io),
                FetchProfileUseCase(sessionDataSources, io),
                sessionDataSources,
                RewardsAnalyticsTracker(screenInfo, RemoteConfig()),
                AppActions(context, graph.getAppInfo()),
                RewardsBannerListUseCase(rewardsBannerRepository, io),
                ExecuteUseCase(rewardsBannerRepository, io),
                DeviceIdProvider(context, io),
                RewardsActionUseCase(rewardsBannerRepository, io),
                BookmarkCountFlowUseCase(bookmarkRepository(true), io),
                BookmarkHasReadFlowUseCase(bookmarkRepository(false), io),
                BookmarkCountUseCase(bookmarkRepository(true), io),
                ObserveLoginUseCase(loginRepository, Dispatchers.Default),
                ContextHolder(context),
                CountryDataUseCase(sessionDataSources, io),
                context.getString(R.string.profile_terms_url),
                context.getString(R.string.profile_publisher_url),
                context.getString(R.string.profile_grievance_url),
                GetSubscriptionStateUseCase(subscriptionStatusRepository, io),
                DebugInfoUseCase(sessionDataSources, io),
                DependencyContainer(context),
                HasVisitedVideoSectionUseCase(ftueHolder, io),
                SetVisitedFlagUseCase(ftueHolder, io),
            )
        }
        // ProfileViewModel is the only class this factory can create.
        return ViewModelFactory(mapOf(ProfileViewModel::class.java to profile))
    }

    companion object {
        /**
         * ProfileFragment calls this builder in onCreate, then sets the core component, context
         * and screen info before build().
         */
        fun builder() = ScreenComponentBuilder(::DaggerProfileComponent)
    }
}

/**
 * The signed-in session's sources (profile, login, onboarding, stored preferences) that the profile,
 * feedback and payment status graphs read.
 */
internal fun sessionDataSources(context: Context, graph: DependencyGraph) = SessionDataSources(
    ProfileDataSources(
        graph.getPreferenceReader(),
        graph.getAppInfo(),
        DoubleCheck.lazy(Provider { FeedbackIntentBuilder(context) }),
        DeviceIdProvider(context, Dispatchers.IO),
    ),
    LoginLocalDataSource { graph.loginPreferences() },
    OnboardingRepository(DoubleCheck.lazy(Provider { graph.onboardingPreferences() }), Dispatchers.IO),
    graph.getPreferenceReader(),
)
