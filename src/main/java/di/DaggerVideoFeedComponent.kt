/*
 * Builds the video tab's dependencies by hand. The Factory creates one VideoFeedComponent per
 * call, and that component's inject fills the fragment's view-model factory, media source factory,
 * player manager, time formatter and download handler. Inside the component, the database
 * component, the feed sync and the subscription status repository are created lazily on first use
 * and then reused. As a result, every use case and every view model that the provider builds
 * shares one VideoFeedSync. The two top-level helpers build the row players and the
 * persistent-widget repository from their arguments alone, so other code in the module can call
 * them too.
 */
package di

import com.valbeto.ui.transientSubscriptionStatusRepository
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.PriorityTaskManager
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import app.auth2.VideoFeedLocalDataSource
import app.auth2.VideoFeedPrefs
import app.date.IsoDateParser
import app.dbcomponent.DatabaseComponentImpl
import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.download.DownloadManagerHolder
import app.feed.data.VideoFeedSync
import app.feed.data.VideoFeedTransientDataSource
import app.galnemex.GalneMex
import app.screen3.ScreenInfo
import app.subscription4.RequestVideoSubscriptionUseCase
import app.subscription7.SubscriptionTelemetry
import app.time.RelativeTimeFormatter
import app.tracking.DayEventTracker
import app.video.state.AutoRefreshUseCases
import app.video.state.CacheConfig
import app.video.state.CreateVideoPageList
import app.video.state.DisableAutoRefresh
import app.video.state.GetVideoFeedFlag
import app.video.state.MarkVideoViewed
import app.video.state.UpdatePrefetchTimeUseCase
import app.video.state.VideoFeedAutoRefreshUseCase
import app.video.state.VideoFeedItemsBuilder
import app.video.state.VideoFeedRefreshUseCase
import app.video.state.VideoFeedRepositoryHolder
import app.video.state.VideoFeedSettingUseCase
import app.video.state.VideoShareUseCase
import app.videofeed3.VideoFeedApi
import app.videofeed3.VideoFeedRemoteSource
import app.videofeed4.VideoFeedViewModel
import app.videoviewed.VideoViewedLocalDataSource
import app.watermark.ShareUtils
import articles.ArticleFetcher
import com.valbeto.features.videofeed.feed.ui.VideoFeedFragment
import com.valbeto.libraries.actions.data.VideoFeedDeepLinkData
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.PersistentWidgetLocalRepository
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.local.PersistenceWidgetLocalDataSource
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.local.PersistentWidgetRingClickedLocalDataSource
import dagger.internal.Provider
import download.FileDownloaderFactory
import ftue.FtueManager
import ftue.FtueSharedPreferences
import kotlinx.coroutines.Dispatchers
import media.PlayerFactory
import network.NetworkModule

/**
 * The video tab's graph, as VideoFeedFragment builds it:
 * DaggerVideoFeedComponent.factory().create(context, screenInfo, videoFeedDeepLinkData, coreComponent).inject(fragment).
 */
class DaggerVideoFeedComponent private constructor() {
    companion object {
        @JvmStatic
        fun factory(): Factory = Factory()
    }

    /**
     * Holds no state. Each create call returns a new, independent component, so two fragments
     * never share lazy databases or feed syncs.
     */
    class Factory {
        fun create(
            context: Context,
            screenInfo: ScreenInfo,
            videoFeedDeepLinkData: VideoFeedDeepLinkData,
            coreComponent: CoreComponent,
        ): VideoFeedComponent = VideoFeedComponent(context, screenInfo, videoFeedDeepLinkData, coreComponent)
    }
}

/**
 * The video feed view model over the video feed repository (VideoFeedApi, stored in the core
 * database, viewed videos and the feed's preferences), its auto refresh, the page play states,
 * sharing, the subscription prompt (whose billing service answers through its stand-in), the
 * persistent widget's ring and the telemetry; the player and media source factories of the rows,
 * the time formatter and the download queue.
 */
@UnstableApi
class VideoFeedComponent(
    context: Context,
    private val screenInfo: ScreenInfo,
    private val videoFeedDeepLinkData: VideoFeedDeepLinkData,
    coreComponent: CoreComponent,
) {
    /**
     * Only the application context is kept; the constructor's context is not stored, so the
     * long-lived objects built below never hold a screen's context.
     */
    private val appContext = context.applicationContext
    /**
     * Throws ClassCastException when the core component is not also a DependencyGraph. Every later
     * lookup of retrofit, FTUE props, float state and app info goes through this cast.
     */
    private val graph = coreComponent as DependencyGraph
    /**
     * Built on first access and then reused. Both the feed sync and the persistent-widget
     * repository take their DAOs from this one instance.
     */
    internal val databases by lazy { DatabaseComponentImpl(NetworkModule(appContext), ArticleFetcher(13)) }

    /**
     * One VideoFeedSync per component, first built when the provider creates a view model. It is
     * passed to every feed use case, so they all read and write the same local, remote and
     * transient sources.
     */
    internal val videoFeedSync by lazy {
        // Every local source below is built over this same database object rather than asking
        // databases.database() again.
        val db = databases.database()
        VideoFeedSync(
            VideoFeedLocalDataSource(
                db, db.screenComponent(), db.cityDataDao(), VideoFeedPrefs(appContext), Dispatchers.IO, db.networkClient(),
            ),
            VideoFeedRemoteSource(graph.retrofit().create(VideoFeedApi::class.java)),
            VideoFeedTransientDataSource(),
            VideoViewedLocalDataSource(db.networkClient()),
            FtueManager(FtueSharedPreferences(appContext), graph.getFtueSessionProps(), Dispatchers.IO),
            Dispatchers.IO,
            IsoDateParser(Dispatchers.IO),
        )
    }

    /**
     * Built only once a view model is requested, then shared by every
     * RequestVideoSubscriptionUseCase that this component creates.
     */
    internal val subscriptionStatusRepository by lazy {
        transientSubscriptionStatusRepository(appContext, graph)
    }

    /**
     * Each call builds a fresh VideoFeedViewModel with fresh use cases, but all of them wrap the
     * shared videoFeedSync and subscription repository. How often this runs depends on the
     * view-model factory and store that use it.
     */
    private val viewModelProvider = Provider {
        // One CacheConfig per view model. The same instance goes to the view model and to its
        // auto-refresh use case, so both work from one configuration.
        val cacheConfig = CacheConfig()
        VideoFeedViewModel(
            VideoFeedRepositoryHolder(videoFeedSync),
            cacheConfig,
            videoFeedDeepLinkData,
            AutoRefreshUseCases(videoFeedSync, VideoFeedAutoRefreshUseCase(cacheConfig, videoFeedSync, Dispatchers.Default)),
            UpdatePrefetchTimeUseCase(Dispatchers.IO, videoFeedSync),
            VideoFeedItemsBuilder(Dispatchers.Default),
            CreateVideoPageList(Dispatchers.Default),
            GetVideoFeedFlag(Dispatchers.IO, videoFeedSync),
            VideoShareUseCase(Dispatchers.Default, ShareUtils()),
            RequestVideoSubscriptionUseCase(subscriptionStatusRepository, Dispatchers.IO),
            GalneMex(screenInfo),
            screenInfo,
            DayEventTracker(appContext),
            SubscriptionTelemetry(screenInfo),
            MarkVideoViewed(
                videoFeedSync,
                persistentWidgetRepository(databases, graph),
                Dispatchers.IO,
            ),
            VideoFeedRefreshUseCase(Dispatchers.IO, videoFeedSync),
            graph.getFloatState(),
            VideoFeedSettingUseCase(Dispatchers.IO, videoFeedSync),
            DisableAutoRefresh(Dispatchers.IO, videoFeedSync),
        )
    }

    /**
     * Built once per component. The map holds a single entry, so VideoFeedViewModel is the only
     * class this factory is given a provider for.
     */
    private val viewModelFactory: ViewModelProvider.Factory by lazy {
        ViewModelFactory(mapOf(VideoFeedViewModel::class.java to viewModelProvider))
    }

    /**
     * Must run before the fragment touches these properties. Each call builds a new media source
     * factory, player factory, formatter and download handler, while the view-model factory stays
     * the component's single instance.
     */
    fun inject(fragment: VideoFeedFragment) {
        fragment.viewModelFactory = viewModelFactory
        // A progressive (single-file) media source over DefaultDataSource, which picks its loader
        // by the URI's scheme.
        fragment.mediaSourceFactory = ProgressiveMediaSource.Factory(DefaultDataSource.Factory(appContext))
        fragment.playerManager = videoPlayerFactory(appContext)
        fragment.relativeTimeFormatter = RelativeTimeFormatter(appContext)
        fragment.videoDownloadRequestHandler = DownloadManagerHolder().getInstance(FileDownloaderFactory().getDatabase(appContext))
    }
}

/** The players of a video screen's rows, as every video screen builds them: media3's default parts. */
@UnstableApi
internal fun videoPlayerFactory(appContext: Context) = PlayerFactory(
    DefaultRenderersFactory(appContext),
    DefaultTrackSelector(appContext),
    DefaultLoadControl(),
    PriorityTaskManager(),
    null,
)

/** The persistent widget's store (its ring clicks among them) over [databases]' DAOs. */
internal fun persistentWidgetRepository(databases: DatabaseComponentImpl, graph: DependencyGraph) = PersistentWidgetLocalRepository(
    PersistenceWidgetLocalDataSource(
        databases.persistentWidgetDao(),
        databases.autoRefreshWidgetDataSource(),
        databases.transientStringKeyValueDao(),
        graph.getAppInfo(),
    ),
    PersistentWidgetRingClickedLocalDataSource(databases.autoRefreshWidgetDataSource()),
)
