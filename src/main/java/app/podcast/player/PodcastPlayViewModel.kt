package app.podcast.player

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.base.Event
import app.image2.GlideImageCache
import app.player.PlayerStateReporter
import app.podcast.PodcastData
import app.subscription4.EnsureVideoSubscriptionUseCase
import com.valbeto.libraries.actions.data.PodcastFullDeepLinkData
import coroutine.JobCancelHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import telemetry.PodcastTelemetry
import util.DateUtils

class PodcastPlayViewModel(
    private val appContext: Context,
    private val mediaPlayServiceHandler: PlayerStateReporter,
    private val mediaSourceFactory: ProgressiveMediaSource.Factory,
    private val markPodcastReadUseCase: EnsureVideoSubscriptionUseCase,
    private val podcastTelemetry: PodcastTelemetry,
    private val defaultImageLoader: GlideImageCache
) : ViewModel() {

    /**
     * Starts as Idle, so observers get a defined state before any podcast loads.
     */
    private val mutablePodcastState: MutableLiveData<PodcastState> =
        MutableLiveData(PodcastState.Idle)
    val podcastState: LiveData<PodcastState> = mutablePodcastState

    private val mutableMarkState: MutableLiveData<Event<Any?>> =
        MutableLiveData(DateUtils.createEvent(null))
    val markState: LiveData<Event<Any?>> = mutableMarkState

    private var loadJob: Job? = null
    private var podcastData: PodcastData? = null
    private var isPlayerPrepared = false
    private var lastPositionMs = 0L

    init {
        // Starts collecting as soon as the view model exists, so updates that arrive before the
        // first load are not missed.
        viewModelScope.launch(block = PodcastCollectCoroutine(this))
    }

    fun loadPodcast(podcastData: PodcastData) {
        // Stops any earlier load first, so a late result for a previous podcast cannot overwrite
        // the state of the current one.
        JobCancelHelper.cancel(loadJob)
        // The job is kept so the next call to loadPodcast can cancel it; only one load runs at a
        // time.
        loadJob = viewModelScope.launch(block = PodcastLoadCoroutine(this@PodcastPlayViewModel, podcastData))
    }

    fun trackSeekBackward(
        deeplinkData: PodcastFullDeepLinkData,
        method: String?,
        seekLength: Long,
    ) {
        podcastTelemetry.track(
            eventName = "Audio Seek Backward",
            eventPayload = mapOf(
                Pair("Source", deeplinkData.source),
                Pair("Sub Source", deeplinkData.subSource),
                Pair("Content ID", deeplinkData.storyId.toString()),
                Pair("Audio Length", deeplinkData.duration),
                Pair("Current Duration", mediaPlayServiceHandler.player.currentPosition / 1000),
                Pair("Method", method),
                Pair("Seek Length", seekLength),
            )
        )
    }

    fun trackSeekForward(
        deeplinkData: PodcastFullDeepLinkData,
        method: String?,
        seekLength: Long,
    ) {
        podcastTelemetry.track(
            eventName = "Audio Seek Forward",
            eventPayload = mapOf(
                Pair("Source", deeplinkData.source),
                Pair("Sub Source", deeplinkData.subSource),
                Pair("Content ID", deeplinkData.storyId.toString()),
                Pair("Audio Length", deeplinkData.duration),
                Pair("Current Duration", mediaPlayServiceHandler.player.currentPosition / 1000),
                Pair("Method", method),
                Pair("Seek Length", seekLength),
            )
        )
    }

    override fun onCleared() {
        // Launched in viewModelScope while it is being cleared, so this work may never run to the
        // end.
        viewModelScope.launch(block = PodcastStateCoroutine(this@PodcastPlayViewModel))
    }
}
