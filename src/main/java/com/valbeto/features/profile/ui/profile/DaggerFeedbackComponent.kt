/*
 * Builds the feedback screen's graph from a context, the screen's info and the core dependency
 * graph. The session data sources and the subscription status repository are each created on first
 * use and then shared. The factory's provider builds a new FeedbackViewModel on every request,
 * over those shared sources, with the screen's telemetry and app actions.
 */
package com.valbeto.features.profile.ui.profile

import android.content.Context
import com.valbeto.ui.transientSubscriptionStatusRepository
import androidx.lifecycle.ViewModelProvider
import com.valbeto.ui.ScreenComponentBuilder
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.loaders.FetchProfileUseCase
import app.loaders.MembershipStatusTextUseCase
import app.loaders.SetDevModeUseCase
import app.profile.FeedbackViewModel
import app.rewards.tracking.RewardsAnalyticsTracker
import app.screen3.ScreenInfo
import app.share.AppActions
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers
import rewards2.RemoteConfig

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
    /**
     * One IO dispatcher is passed to every use case below.
     */
    private val io = Dispatchers.IO

    /**
     * Shared by the profile fetch, the membership text and the dev-mode use cases, so all three
     * read and write the same instance.
     */
    private val sessionDataSources by lazy { sessionDataSources(context, graph) }

    /**
     * Built through the same helper the profile graph uses.
     */
    private val subscriptionStatusRepository by lazy { transientSubscriptionStatusRepository(context, graph) }

    fun viewModelFactory(): ViewModelProvider.Factory {
        // Each get() returns a new view model; the lazy sources above are created on the first
        // call only.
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
        // Only FeedbackViewModel is registered in this map.
        return ViewModelFactory(mapOf(FeedbackViewModel::class.java to feedback))
    }

    companion object {
        /**
         * ScreenComponentBuilder calls this constructor once context, screen info and graph have
         * been set.
         */
        fun builder() = ScreenComponentBuilder(::DaggerFeedbackComponent)
    }
}
