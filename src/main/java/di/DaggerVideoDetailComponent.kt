/*
 * Builds the video detail screen's dependencies. The Factory wraps the fragment's context, screen
 * info, deep link data and core component into a VideoDetailComponent. inject gives the fragment
 * its view model factory, media source factory, player manager, time formatter and download
 * handler. The databases, the video detail repository and the subscription repository are built
 * once per component, while the provider makes a new view model on each call. Most use cases share
 * the one repository, so their reads and writes meet in the same local and remote sources.
 */
package di

import com.valbeto.ui.transientSubscriptionStatusRepository
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.content.data.VideoDetailRepository
import app.date.IsoDateParser
import app.dbcomponent.DatabaseComponentImpl
import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.download.DownloadManagerHolder
import app.galnemex.GalneMexTracker
import app.screen3.ScreenInfo
import app.sources.CheckAndSaveVideoUseCase
import app.sources.ClearVideoNewFlagUseCase
import app.sources.LoadVideoDetailUseCase
import app.sources.ReadVideoFlagUseCase
import app.sources.ReadVideoStateUseCase
import app.sources.RecordArticleVideoClickUseCase
import app.sources.VideoDetailUseCases
import app.subscription4.RequestVideoSubscriptionUseCase
import app.subscription7.SubscriptionTelemetry
import app.time.RelativeTimeFormatter
import app.timer.VideoDetailSharedPref
import app.tracking.DayEventTracker
import app.video.state.CreateVideoPageList
import app.video.state.VideoFeedItemsBuilder
import app.video.state.VideoShareUseCase
import app.videodetail.VideoDetailViewModel
import app.videofeed.boundary.VideoDetailRemoteDataSource
import app.videofeed.boundary.VideoFeedApi
import app.videoviewed.VideoViewedLocalDataSource
import app.watermark.ShareUtils
import articles.ArticleFetcher
import com.valbeto.features.videofeed.detail.ui.VideoDetailFragment
import com.valbeto.libraries.actions.data.VideoDetailDeepLinkData
import dagger.internal.Provider
import download.FileDownloaderFactory
import ftue.FtueManager
import ftue.FtueSharedPreferences
import kotlinx.coroutines.Dispatchers
import network.NetworkModule
import app.timer.VideoDetailRepository as VideoDetailLocalDataSource

/**
 * The video detail screen's graph, as VideoDetailFragment builds it:
 * DaggerVideoDetailComponent.factory().create(context, screenInfo, videoDetailDeepLinkData, coreComponent).inject(fragment).
 */
class DaggerVideoDetailComponent private constructor() {
    companion object {
        @JvmStatic
        fun factory(): Factory = Factory()
    }

    /**
     * Creates a new component on every call.
     */
    class Factory {
        fun create(
            context: Context,
            screenInfo: ScreenInfo,
            videoDetailDeepLinkData: VideoDetailDeepLinkData,
            coreComponent: CoreComponent,
        ): VideoDetailComponent = VideoDetailComponent(context, screenInfo, videoDetailDeepLinkData, coreComponent)
    }
}

/**
 * The video detail view model over the video detail repository (the details of one story or widget from
 * VideoFeedApi, stored in the core database with their cursor, the viewed videos and the scroll FTUE flag),
 * the page play states, sharing, the subscription prompt (whose billing service answers through its
 * stand-in), the persistent widget's ring and the telemetry; the player and media source factories of the
 * rows, the time formatter and the download queue.
 */
@UnstableApi
class VideoDetailComponent(
    context: Context,
    private val screenInfo: ScreenInfo,
    private val videoDetailDeepLinkData: VideoDetailDeepLinkData,
    coreComponent: CoreComponent,
) {
    /**
     * Kept instead of the given context, so the lazies and the player do not hold the fragment's
     * context.
     */
    private val appContext = context.applicationContext
    /**
     * Throws ClassCastException at construction if the core component is not a DependencyGraph.
     */
    private val graph = coreComponent as DependencyGraph
    /**
     * Shared by the repository and the persistent widget lookup of the click recording use case.
     */
    internal val databases by lazy { DatabaseComponentImpl(NetworkModule(appContext), ArticleFetcher(13)) }

    internal val videoDetailRepository by lazy {
        // The main database supplies the local source's subscription source, city DAO and network
        // client. The same network client also backs the viewed videos source.
        val db = databases.database()
        VideoDetailRepository(
            VideoDetailLocalDataSource(
                db, db.subscriptionDataSource(), db.cityDataDao(), VideoDetailSharedPref(appContext), Dispatchers.Default, db.networkClient(),
            ),
            VideoDetailRemoteDataSource(graph.retrofit().create(VideoFeedApi::class.java)),
            Dispatchers.IO,
            VideoViewedLocalDataSource(db.networkClient()),
            FtueManager(FtueSharedPreferences(appContext), graph.getFtueSessionProps(), Dispatchers.IO),
            IsoDateParser(Dispatchers.IO),
        )
    }

    /**
     * Built when the first view model is created, then reused.
     */
    internal val subscriptionStatusRepository by lazy {
        transientSubscriptionStatusRepository(appContext, graph)
    }

    /**
     * Every view model receives the component's deep link data, so all view models of one
     * component work on the same link.
     */
    private val viewModelProvider = Provider {
        VideoDetailViewModel(
            appContext,
            VideoDetailUseCases(videoDetailRepository),
            CheckAndSaveVideoUseCase(videoDetailRepository, Dispatchers.IO),
            videoDetailDeepLinkData,
            VideoFeedItemsBuilder(Dispatchers.Default),
            CreateVideoPageList(Dispatchers.Default),
            ReadVideoFlagUseCase(videoDetailRepository, Dispatchers.IO),
            VideoShareUseCase(Dispatchers.Default, ShareUtils()),
            RequestVideoSubscriptionUseCase(subscriptionStatusRepository, Dispatchers.IO),
            GalneMexTracker(screenInfo),
            screenInfo,
            DayEventTracker(appContext),
            SubscriptionTelemetry(screenInfo),
            RecordArticleVideoClickUseCase(
                videoDetailRepository,
                persistentWidgetRepository(databases, graph),
                Dispatchers.IO,
            ),
            LoadVideoDetailUseCase(videoDetailRepository, Dispatchers.IO),
            graph.getFloatState(),
            ReadVideoStateUseCase(videoDetailRepository, Dispatchers.IO),
            ClearVideoNewFlagUseCase(videoDetailRepository, Dispatchers.IO),
        )
    }

    /**
     * One factory per component, holding only VideoDetailViewModel.
     */
    private val viewModelFactory: ViewModelProvider.Factory by lazy {
        ViewModelFactory(mapOf(VideoDetailViewModel::class.java to viewModelProvider))
    }

    /**
     * Apart from the shared view model factory, every call builds new objects for the other four
     * fields, so a second inject replaces them.
     */
    fun inject(fragment: VideoDetailFragment) {
        fragment.viewModelFactory = viewModelFactory
        // Progressive media sources read through a default data source on the application context.
        fragment.mediaSourceFactory = ProgressiveMediaSource.Factory(DefaultDataSource.Factory(appContext))
        fragment.playerManager = videoPlayerFactory(appContext)
        // The field named videoRepository takes the relative time formatter.
        fragment.videoRepository = RelativeTimeFormatter(appContext)
        fragment.videoDownloadRequestHandler = DownloadManagerHolder().getInstance(FileDownloaderFactory().getDatabase(appContext))
    }
}
