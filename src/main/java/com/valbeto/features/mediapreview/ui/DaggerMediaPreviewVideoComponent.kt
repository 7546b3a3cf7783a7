/*
 * Wires the video preview screen by hand on top of the core DependencyGraph. A Provider builds the
 * view model, and the factory maps the view model class to that Provider; the factory itself is
 * made only once. The media source factory, player factory and telemetry are new objects on every
 * read. The volume state comes straight from the core graph.
 */
package com.valbeto.features.mediapreview.ui

import com.valbeto.ui.transientSubscriptionStatusRepository
import di.videoPlayerFactory
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.screen3.ScreenInfo
import app.subscription4.RequestVideoSubscriptionUseCase
import app.subscription7.SubscriptionTelemetry
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers
import media.PlayerFactory
import mediapreview.MediaPreviewViewModel

/**
 * The video preview screen's graph (MediaPreviewVideoFragment), on the core graph that
 * DBApplication builds: its view model, which asks the subscription status (billing service through
 * its stand-in) whether the video gets a nudge or a blocker; the player's media source factory and
 * player factory; the screen's telemetry.
 */
@UnstableApi
internal class DaggerMediaPreviewVideoComponent(
    context: Context,
    private val graph: DependencyGraph,
    private val screenInfo: ScreenInfo,
) {
    /**
     * Only the application context is kept, so the graph does not hold on to the screen that
     * created it.
     */
    private val appContext: Context = context.applicationContext

    /**
     * The Provider builds on each call, so every view model the factory creates gets its own use
     * case and telemetry, bound to this screenInfo.
     */
    private val viewModel: Provider<MediaPreviewViewModel> = Provider {
        MediaPreviewViewModel(
            appContext,
            RequestVideoSubscriptionUseCase(
                transientSubscriptionStatusRepository(appContext, graph),
                Dispatchers.IO,
            ),
            SubscriptionTelemetry(screenInfo),
        )
    }

    val viewModelFactory: ViewModelProvider.Factory by lazy {
        ViewModelFactory(mapOf(MediaPreviewViewModel::class.java to viewModel))
    }

    /**
     * ProgressiveMediaSource plays one media file. DefaultDataSource lets it read from the network
     * as well as local file and asset URIs.
     */
    val mediaSourceFactory: ProgressiveMediaSource.Factory
        get() = ProgressiveMediaSource.Factory(DefaultDataSource.Factory(appContext))

    val playerFactory: PlayerFactory
        get() = videoPlayerFactory(appContext)

    val telemetry: MediaPreviewVideoTelemetry get() = MediaPreviewVideoTelemetry(screenInfo)

    /** The video's volume for the app session, shared by the video screens. */
    val videoAppSessionProps get() = graph.getFloatState()
}
