package com.valbeto.features.profile.ui.profile

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.dbcomponent.DatabaseComponentImpl
import com.valbeto.ui.ScreenComponentBuilder
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.feedback.FeedbackIntentBuilder
import app.feedback5.ProfileDataSources
import app.loaders.FetchProfileUseCase
import app.loaders.MembershipStatusTextUseCase
import app.loaders.SetDevModeUseCase
import app.network.OnboardingRepository
import app.profile.FeedbackViewModel
import app.rewards.tracking.RewardsAnalyticsTracker
import app.screen3.ScreenInfo
import app.session.providers.SessionDataSources
import app.share.AppActions
import app.subscription2.SubscriptionRepository
import app.subscription3.SubscriptionHolder
import articles.ArticleFetcher
import com.valbeto.libraries.core.login.LoginLocalDataSource
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import device.identity.DeviceIdProvider
import kotlinx.coroutines.Dispatchers
import network.NetworkModule
import rewards2.RemoteConfig
import subscription.SubscriptionModule
import subscription.mapper.SubscriptionStatusRepository
import subscription.telemetry.SubscriptionNonScreenTelemetry

/**
 * The feedback screen's graph over the core component (written by hand from FeedbackFragment and
 * FeedbackViewModel's constructor, like PaymentStatusComponent): the session's data sources (the
 * feedback e-mail's device details, the dev-mode flag), the subscription status of the
 * subscription feedback (its billing service answers through the stand-in), the screen's
 * telemetry and the e-mail actions, and one view model factory for FeedbackViewModel.
 */
internal class DaggerFeedbackComponent private constructor(
    private val context: Context,
    private val screenInfo: ScreenInfo,
    private val graph: DependencyGraph,
) {
    private val io = Dispatchers.IO

    private val sessionDataSources by lazy {
        SessionDataSources(
            ProfileDataSources(
                graph.getPreferenceReader(),
                graph.getAppInfo(),
                DoubleCheck.lazy(Provider { FeedbackIntentBuilder(context) }),
                DeviceIdProvider(context, io),
            ),
            LoginLocalDataSource { graph.loginPreferences() },
            OnboardingRepository(DoubleCheck.lazy(Provider { graph.onboardingPreferences() }), io),
            graph.getPreferenceReader(),
        )
    }

    private val subscriptionStatusRepository by lazy {
        val database = DatabaseComponentImpl(NetworkModule(context), ArticleFetcher(13))
        SubscriptionStatusRepository(
            SubscriptionHolder(SubscriptionModule().provideSubscriptionService()),
            SubscriptionRepository(
                database.subscriptionStatusDao(),
                database.subscriptionConfigDao(),
                graph.subscriptionSharedPreferences(),
            ),
            SubscriptionNonScreenTelemetry(),
        )
    }

    fun viewModelFactory(): ViewModelProvider.Factory {
        val feedback = javax.inject.Provider {
            FeedbackViewModel(
                context,
                FetchProfileUseCase(sessionDataSources, io),
                MembershipStatusTextUseCase(subscriptionStatusRepository, sessionDataSources, io),
                RewardsAnalyticsTracker(screenInfo, RemoteConfig()),
                AppActions(context, graph.getAppInfo()),
                SetDevModeUseCase(sessionDataSources, io),
            )
        }
        return ViewModelFactory(mapOf(FeedbackViewModel::class.java to feedback))
    }

    companion object {
        fun builder() = ScreenComponentBuilder(::DaggerFeedbackComponent)
    }
}
