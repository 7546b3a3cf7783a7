/*
 * Wires the video summary screen by hand. factory() gives a Factory whose create builds a
 * VideoSummaryComponent from a context, screen info and core component, always with the one shared
 * VideoAppSessionProps. inject then fills the fragment's fields. The view model is built only when
 * the factory asks, reusing the video feed component's repositories, sync and databases.
 */
package com.valbeto.features.videofeed.summary.di

import android.content.Context
import di.videoPlayerFactory
import di.persistentWidgetRepository
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.galnemex.GalneMex
import app.screen3.ScreenInfo
import app.subscription4.RequestVideoSubscriptionUseCase
import app.subscription7.SubscriptionTelemetry
import app.time.RelativeTimeFormatter
import app.ui.providers.SubscriptionPromptViewModel
import app.video.state.MarkVideoViewed
import app.video.state.VideoShareUseCase
import app.watermark.ShareUtils
import com.valbeto.features.videofeed.summary.ui.VideoSummaryFragment
import com.valbeto.libraries.actions.data.VideoFeedDeepLinkData
import dagger.internal.Provider
import di.VideoFeedComponent
import kotlinx.coroutines.Dispatchers
import session.VideoAppSessionProps

/**
 * The video summary's graph, as VideoSummaryFragment builds it:
 * DaggerVideoSummaryComponent.factory().create(context, screenInfo, coreComponent).inject(fragment).
 */
class DaggerVideoSummaryComponent private constructor() {
    companion object {
        @JvmStatic
        fun factory(): Factory = Factory()

        /** One for the app session (the process), shared by every summary screen. */
        private val videoAppSessionProps = VideoAppSessionProps()
    }

    class Factory {
        fun create(context: Context, screenInfo: ScreenInfo, coreComponent: CoreComponent): VideoSummaryComponent =
            VideoSummaryComponent(context, screenInfo, coreComponent, videoAppSessionProps)
    }
}

/**
 * The summary's view model over the video tab's data side (the video feed store, its viewed
 * videos and the subscription status, whose billing service answers through its stand-in), the
 * row's player and media source factories, the time formatter, sharing and the telemetry.
 */
@UnstableApi
class VideoSummaryComponent(
    context: Context,
    private val screenInfo: ScreenInfo,
    coreComponent: CoreComponent,
    private val videoAppSessionProps: VideoAppSessionProps,
) {
    private val appContext = context.applicationContext
    /**
     * Requires the core component to also be a DependencyGraph; any other CoreComponent makes this
     * cast throw ClassCastException during construction.
     */
    private val graph = coreComponent as DependencyGraph
    /**
     * The summary builds the feed's component from its own screen info, with link data taken from
     * screenInfo.prev, and draws its stores from it.
     */
    private val feed = VideoFeedComponent(appContext, screenInfo, VideoFeedDeepLinkData(screenInfo.prev), coreComponent)

    /**
     * Runs on every get, so each view model gets new use cases and telemetry, while the feed's
     * repositories stay shared through feed.
     */
    private val viewModelProvider = Provider {
        val databases = feed.databases
        SubscriptionPromptViewModel(
            RequestVideoSubscriptionUseCase(feed.subscriptionStatusRepository, Dispatchers.IO),
            SubscriptionTelemetry(screenInfo),
            MarkVideoViewed(
                feed.videoFeedSync,
                persistentWidgetRepository(databases, graph),
                Dispatchers.IO,
            ),
            videoAppSessionProps,
        )
    }

    /**
     * Lazy, so one factory is made per component, on the first inject.
     */
    private val viewModelFactory: ViewModelProvider.Factory by lazy {
        ViewModelFactory(mapOf(SubscriptionPromptViewModel::class.java to viewModelProvider))
    }

    /**
     * Only assigns fields, so it must run before the fragment reads any of them. Each call creates
     * a new media source factory, player factory, formatter, share use case and telemetry, but the
     * view-model factory stays the same per component.
     */
    fun inject(fragment: VideoSummaryFragment) {
        fragment.viewModelFactory = viewModelFactory
        fragment.mediaSourceFactory = ProgressiveMediaSource.Factory(DefaultDataSource.Factory(appContext))
        fragment.exoPlayerFactory = videoPlayerFactory(appContext)
        fragment.relativeTimeFormatter = RelativeTimeFormatter(appContext)
        fragment.videoShareUseCase = VideoShareUseCase(Dispatchers.Default, ShareUtils())
        fragment.videoTelemetry = GalneMex(screenInfo)
    }
}
