/*
 * Builds, per screen, a small graph whose only output is a view-model factory. factory() returns a
 * Factory. Its create takes the screen's ScreenModule and yields a component that maps
 * SubscriptionNudgeViewModel to a provider, which builds the model with telemetry for that
 * screen's info.
 */
package com.valbeto.features.videofeed.subscription.ui

import androidx.lifecycle.ViewModelProvider
import app.di11.ViewModelFactory
import app.di15.ScreenModule
import app.network3.SubscriptionNudgeViewModel
import app.subscription7.SubscriptionTelemetry
import javax.inject.Provider

/**
 * Graph of the video subscription nudge screen (VideoFeedSubscriptionNudgeFragment): built from the
 * screen's info, it gives the factory of the screen's view model, whose telemetry reports under
 * that screen.
 */
interface VideoFeedSubscriptionNudgeComponent {
    fun viewModelFactory(): ViewModelProvider.Factory

    fun interface Factory {
        fun create(screenModule: ScreenModule): VideoFeedSubscriptionNudgeComponent
    }

    companion object {
        fun factory(): Factory = Factory { screenModule ->
            object : VideoFeedSubscriptionNudgeComponent {
                // A provider, not an instance: each get builds a new view model with new
                // telemetry.
                private val viewModel = Provider<SubscriptionNudgeViewModel> {
                    SubscriptionNudgeViewModel(SubscriptionTelemetry(screenModule.screenInfo))
                }

                // Each call builds a new factory, but every factory uses the same provider.
                override fun viewModelFactory(): ViewModelProvider.Factory =
                    ViewModelFactory(mapOf(SubscriptionNudgeViewModel::class.java to viewModel))
            }
        }
    }
}
