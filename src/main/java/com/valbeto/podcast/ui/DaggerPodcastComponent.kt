/*
 * Builds the podcast screens' view models and image loader from the app's core graph. Both
 * view-model providers share one subscription status repository, which is built on first use. The
 * podcast provider creates a fresh ExoPlayer every time it runs, and the factory maps each
 * view-model class to its provider.
 */
package com.valbeto.podcast.ui

import com.valbeto.ui.transientSubscriptionStatusRepository
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.image2.GlideImageCache
import app.player.PlayerStateReporter
import app.podcast.player.PodcastPlayViewModel
import app.subscription4.EnsureVideoSubscriptionUseCase
import app.subscription4.ObserveSubscriptionEntityUseCase
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers
import paywall.ui.PaywallBlockerViewModel
import telemetry.PodcastTelemetry

/**
 * The podcast screens' graph (PodcastFullFragment, PaywallBlockerFragment), on the core graph that
 * DBApplication builds: the podcast player's view model (activity-scoped, so the one MainActivity
 * made is normally found first) and the paywall's view model, over the subscription status whose
 * billing service answers through its stand-in; and the image loader.
 */
class DaggerPodcastComponent(context: Context, private val graph: DependencyGraph) {
    /**
     * Only the application context is kept, so the component never holds on to the activity or
     * fragment context it was given.
     */
    private val appContext: Context = context.applicationContext

    /**
     * DoubleCheck memoizes the repository: the first get() builds it, and every later call from
     * either view model receives the same instance.
     */
    private val subscriptionStatusRepository = DoubleCheck.provider(
        Provider {
            transientSubscriptionStatusRepository(appContext, graph)
        },
    )

    /**
     * This is a getter, not a stored value, so each read calls GlideImageCache.getInstance again.
     */
    val imageLoader: GlideImageCache get() = GlideImageCache.getInstance(appContext)

    /**
     * This provider is not memoized: every get() builds a new ExoPlayer and a new view model, so a
     * second get() makes a second player.
     */
    private val podcastPlayViewModel: Provider<PodcastPlayViewModel> = Provider {
        PodcastPlayViewModel(
            appContext,
            PlayerStateReporter(ExoPlayer.Builder(appContext).build()),
            ProgressiveMediaSource.Factory(DefaultDataSource.Factory(appContext)),
            EnsureVideoSubscriptionUseCase(subscriptionStatusRepository.get(), Dispatchers.IO),
            PodcastTelemetry(),
            imageLoader,
        )
    }

    private val paywallBlockerViewModel: Provider<PaywallBlockerViewModel> = Provider {
        PaywallBlockerViewModel(
            ObserveSubscriptionEntityUseCase(subscriptionStatusRepository.get(), Dispatchers.IO),
            PodcastTelemetry(),
        )
    }

    /**
     * lazy builds the factory once, on first read, so every lookup afterwards shares it and its
     * map.
     */
    val viewModelFactory: ViewModelProvider.Factory by lazy {
        ViewModelFactory(
            mapOf(
                PodcastPlayViewModel::class.java to podcastPlayViewModel,
                PaywallBlockerViewModel::class.java to paywallBlockerViewModel,
            ),
        )
    }
}
