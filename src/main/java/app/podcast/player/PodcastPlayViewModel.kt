package app.podcast.player

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.base.Event
import app.image2.GlideImageCache
import app.player.BufferingEvent
import app.player.DurationEvent
import app.player.PlaybackStateEvent
import app.player.PlayerEvent
import app.player.PlayerStateReporter
import app.player.PositionEvent
import app.podcast.PodcastData
import app.subscription4.EnsureVideoSubscriptionUseCase
import com.valbeto.libraries.actions.data.PodcastFullDeepLinkData
import jobs.JobCancelHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import telemetry.PodcastTelemetry
import util.DateUtils
import androidx.lifecycle.MediatorLiveData

class PodcastPlayViewModel(
    internal val appContext: Context,
    internal val mediaPlayServiceHandler: PlayerStateReporter,
    private val mediaSourceFactory: ProgressiveMediaSource.Factory,
    internal val markPodcastReadUseCase: EnsureVideoSubscriptionUseCase,
    val podcastTelemetry: PodcastTelemetry,
    private val defaultImageLoader: GlideImageCache
) : ViewModel() {

    /**
     * Starts as Idle, so observers get a defined state before any podcast loads.
     */
    internal val mutablePodcastState: MutableLiveData<PodcastState> =
        MutableLiveData(Idle.INSTANCE)
    val podcastState: LiveData<PodcastState> = mutablePodcastState

    private val mutableMarkState: MutableLiveData<Event<Any?>> =
        MutableLiveData(Event(null))
    val markState: LiveData<Event<Any?>> = mutableMarkState

    private var loadJob: Job? = null
    /** The podcast last handed to [loadPodcast]; the paywall reloads it once access is granted. */
    var podcastData: PodcastData? = null
        private set
    private var isPlayerPrepared = false
    private var lastPositionMs = 0L

    init {
        // Starts collecting as soon as the view model exists, so updates that arrive before the
        // first load are not missed.
        viewModelScope.launch { collectPublicEvents(this@PodcastPlayViewModel) }
    }

    fun loadPodcast(podcastData: PodcastData) {
        this.podcastData = podcastData
        // Stops any earlier load first, so a late result for a previous podcast cannot overwrite
        // the state of the current one.
        JobCancelHelper.cancel(loadJob)
        // The job is kept so the next call to loadPodcast can cancel it; only one load runs at a
        // time.
        loadJob = viewModelScope.launch { loadPodcastCoroutine(this@PodcastPlayViewModel, podcastData) }
    }

    /**
     * Puts the podcast's audio on the player (title and thumbnail as its metadata) and starts it;
     * an empty audio url leaves the player untouched.
     */
    fun playPodcast(podcastData: PodcastData) {
        if (podcastData.podcastUrl.isEmpty()) return
        val metadata = MediaMetadata.Builder()
            .setTitle(podcastData.title)
            .setAlbumTitle(podcastData.title)
            .apply { podcastData.thumbUrl?.let { setArtworkUri(Uri.parse(it)) } }
            .build()
        val item = MediaItem.Builder().setUri(podcastData.podcastUrl).setMediaMetadata(metadata).build()
        val player = mediaPlayServiceHandler.player
        // The source is set before prepare, and prepare comes before play, for the new item to
        // start.
        player.setMediaSource(mediaSourceFactory.createMediaSource(item))
        player.prepare()
        player.play()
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

    private var durationMs = 0L

    /**
     * Turns the player's events into screen states: play/pause into Playing, the position while
     * playing into Progress (percent of the duration, once the duration is known).
     */
    internal fun onPlayerEvent(event: PlayerEvent) {
        onPlayerStopped(event)
        when (event) {
            is DurationEvent -> durationMs = event.duration
            is PlaybackStateEvent -> mutablePodcastState.value = Playing(event.status)
            is PositionEvent -> if (durationMs > 0) {
                mutablePodcastState.value = Progress(event.position * 100f / durationMs)
            }
            is BufferingEvent, PlayerEvent.IDLE -> Unit
        }
    }

    override fun onCleared() {
        // Launched detached from the cancellation of viewModelScope, so the command still runs
        // while the view model is being cleared.
        viewModelScope.launch(NonCancellable) { sendPlayerStateCommand(this@PodcastPlayViewModel) }
    }

    /** Set when the media play service has taken over the playback (the mini player started it). */
    var service = false

    private val mutableClosePlayer = MutableLiveData<Event<Unit>>()

    /** Emitted when the player stopped after having played: the mini player closes. */
    val closePlayer: LiveData<Event<Unit>> = mutableClosePlayer

    /** Whether the podcast plays now (follows the play and pause events only). */
    val isPlaying: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(podcastState) { state -> if (state is Playing) value = state.isPlaying }
    }

    private var hasPlayed = false

    /** The player reports [event]; after playing, its return to IDLE closes the player. */
    internal fun onPlayerStopped(event: PlayerEvent) {
        if (event is PlaybackStateEvent && event.status) hasPlayed = true
        if (event == PlayerEvent.IDLE && hasPlayed) {
            hasPlayed = false
            mutableClosePlayer.value = Event(Unit)
        }
    }
}
