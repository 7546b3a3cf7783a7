/*
 * Builds by hand the object graph that MiraRixFragment needs. The factory only pairs the module
 * with the core component. VideoOfferingComponent casts that component to DependencyGraph and, on
 * inject, fills the fragment's fields. The view model provider builds a fresh repository and view
 * model each time it is asked. The view model factory that wraps it is created once per component.
 */
package injection

import android.app.Application
import di.videoPlayerFactory
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.galnemex.VideoEventSender
import app.video.api.MiraRixRepository as MiraRixApiSource
import app.mirarix.MiraRixRepository
import app.pelnovio.MiraRixPrefs
import app.screen3.ScreenInfo
import app.time.RelativeTimeFormatter
import app.video.api.VideoApi
import app.videofeed.offering.MiraRixViewModel
import com.valbeto.features.videofeed.offering.ui.MiraRixFragment
import com.valbeto.libraries.core.video.data.source.local.MiraRixPrefsStore
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers
import providers.GetMiraRix

/** What the welcome video's graph is built from: the application context and the screen. */
class VideoOfferingModule(
    val context: Context,
    val screenInfo: ScreenInfo,
)

/**
 * The welcome video's graph, as MiraRixFragment builds it:
 * DaggerVideoOfferingComponent.factory().create(VideoOfferingModule(context, screenInfo), coreComponent).inject(fragment).
 */
class DaggerVideoOfferingComponent private constructor() {
    companion object {
        @JvmStatic
        fun factory(): Factory = Factory()
    }

    class Factory {
        fun create(module: VideoOfferingModule, coreComponent: CoreComponent): VideoOfferingComponent =
            VideoOfferingComponent(module, coreComponent)
    }
}

/**
 * The offering view model over the stored video offering (MiraRixPrefs, as the home screen's graph
 * keeps it), the playback speed state and the offering telemetry; the player and media source
 * factories of the row and the time formatter.
 */
@UnstableApi
class VideoOfferingComponent(
    private val module: VideoOfferingModule,
    coreComponent: CoreComponent,
) {
    private val appContext = module.context.applicationContext
    /**
     * The cast runs at construction, so a CoreComponent that is not a DependencyGraph fails here
     * rather than at inject.
     */
    private val graph = coreComponent as DependencyGraph

    private val viewModelProvider = Provider {
        // The lambda given to MiraRixPrefsStore casts appContext to Application, so the
        // application context must be the Application instance.
        val repository = MiraRixRepository(
            MiraRixPrefsStore { MiraRixPrefs(appContext as Application) },
            MiraRixApiSource(graph.retrofit().create(VideoApi::class.java)),
        )
        MiraRixViewModel(
            graph.getFloatState(),
            GetMiraRix(repository, Dispatchers.IO),
            VideoEventSender(appContext, module.screenInfo),
        )
    }

    /**
     * Lazy, so the factory and its map are built on the first inject and shared by every later
     * inject on this component.
     */
    private val viewModelFactory: ViewModelProvider.Factory by lazy {
        ViewModelFactory(mapOf(MiraRixViewModel::class.java to viewModelProvider))
    }

    /**
     * Each call creates a new media source factory and time formatter; only the view model factory
     * is reused across calls.
     */
    fun inject(fragment: MiraRixFragment) {
        fragment.viewModelFactory = viewModelFactory
        fragment.mediaSourceFactory = ProgressiveMediaSource.Factory(DefaultDataSource.Factory(appContext))
        fragment.exoPlayerFactory = videoPlayerFactory(appContext)
        fragment.relativeTimeFormatter = RelativeTimeFormatter(appContext)
    }
}
