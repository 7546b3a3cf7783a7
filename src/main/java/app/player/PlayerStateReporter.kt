/*
 * Listens to an ExoPlayer and publishes its state as PlayerEvent values on a StateFlow that holds
 * only the latest event. Control commands and player callbacks share one trackingJob. Playing
 * starts a loop that posts the position every 500 ms, and pausing cancels it and posts a stopped
 * PlaybackStateEvent. The listener is added in init, so callbacks arrive from construction on.
 */
package app.player

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Consolidates the player's state, playback position, and duration information into a single event stream.
 */
class PlayerStateReporter(val player: ExoPlayer) : Player.Listener {

    /**
     * Starts at IDLE; since StateFlow keeps only the latest value, a collector may miss a
     * PositionEvent that is quickly overwritten.
     */
    private val _playerEventFlow = MutableStateFlow<PlayerEvent>(PlayerEvent.IDLE)
    val playerEventFlow: StateFlow<PlayerEvent> = _playerEventFlow.asStateFlow()

    /**
     * Starts as an empty active Job so stopTracking can cancel it before any loop has run.
     */
    private var trackingJob: Job = Job()

    init {
        player.addListener(this)
    }

    suspend fun handleControlCommand(command: PlayerCommands) {
        when (command) {
            PlayerCommands.seekBack -> player.seekBack()
            PlayerCommands.seekForward -> player.seekForward()
            PlayerCommands.togglePlayback -> {
                // A finished item is moved back to its default position before playing.
                if (player.playbackState == Player.STATE_ENDED) {
                    player.seekToDefaultPosition()
                }
                if (!player.isPlaying) {
                    player.play()
                    // currentPosition is in milliseconds, so 12,750 ms becomes 12 seconds by
                    // integer division.
                    _playerEventFlow.value = PlaybackStateEvent(
                        seconds = player.currentPosition / 1000,
                        status = true
                    )
                    // The loop runs in trackingJob so handleControlCommand returns and pause can
                    // cancel it.
                    startTracking()
                } else {
                    player.pause()
                    stopTracking()
                }
            }
            PlayerCommands.pause -> {
                stopTracking()
                player.pause()
            }
        }
    }

    /**
     * Never returns on its own and ends only when its coroutine is cancelled.
     */
    suspend fun startProgressLoop() {
        while (true) {
            delay(500L) // Dynamic update every 500ms
            // Position stays in milliseconds, unlike the seconds in PlaybackStateEvent.
            _playerEventFlow.value = PositionEvent(player.currentPosition)
        }
    }

    /** Starts the position loop in a fresh scope; only the latest loop is kept, in trackingJob. */
    private fun startTracking() {
        trackingJob.cancel()
        // Runs on Dispatchers.Main, outside the caller's scope, so only trackingJob can stop it.
        trackingJob = CoroutineScope(Dispatchers.Main).launch {
            startProgressLoop()
        }
    }

    fun stopTracking() {
        // Every position loop runs in trackingJob, so cancelling it stops the loop.
        trackingJob.cancel()
        _playerEventFlow.value = PlaybackStateEvent(
            seconds = player.currentPosition / 1000,
            status = false
        )
    }

    /**
     * Also fires after the commands above; repeated starts still leave one loop because
     * startTracking cancels the previous one.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        _playerEventFlow.value = PlaybackStateEvent(
            seconds = player.currentPosition / 1000,
            status = isPlaying
        )
        if (isPlaying) {
            startTracking()
        } else {
            // stopTracking posts its own stopped event, replacing the one just set.
            stopTracking()
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Other states, such as idle or ended, post nothing.
        when (playbackState) {
            Player.STATE_READY -> {
                _playerEventFlow.value = DurationEvent(player.duration)
            }
            Player.STATE_BUFFERING -> {
                _playerEventFlow.value = BufferingEvent(player.currentPosition)
            }
        }
    }

}
