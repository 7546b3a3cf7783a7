/*
 * Builds ExoPlayer instances from a shared renderers factory, track selector, load control and
 * priority task manager, all playing on one shared thread. Each call returns a new player that the
 * caller owns and must release. The collaborators are reused by every player rather than created
 * per call.
 */
package media

import android.content.Context
import android.os.HandlerThread
import android.os.Process
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.PriorityTaskManager
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

class PlayerFactory(
    private val renderersFactory: DefaultRenderersFactory,
    private val trackSelector: DefaultTrackSelector,
    private val loadControl: DefaultLoadControl,
    private val priorityTaskManager: PriorityTaskManager,
    feedLoadResult: Any?
) {

    fun createPlayer(context: Context): ExoPlayer {

        val player : ExoPlayer = ExoPlayer.Builder(
            context,
            renderersFactory
        ).setTrackSelector(
            trackSelector
        ).setLoadControl(
            loadControl
        ).setPlaybackLooper(
            playbackThread.looper
        ).build()

        // The player registers its loading with this shared manager, so loads from players at
        // lower priority can be held back while work of higher priority is running.
        player.setPriorityTaskManager(
            priorityTaskManager
        )

        // Passing true lets the player manage audio focus, so it pauses or ducks when another app
        // takes focus.
        player.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build(),
            true
        )
        return player
    }

    companion object {
        // Players that share one LoadControl must play on one thread (media3 refuses a second player
        // otherwise), so every player made here plays on this one.
        private val playbackThread by lazy {
            // The thread is started once on first use and never quit in this code, so it outlives
            // every player made here; the audio priority favors playback under load.
            HandlerThread("VideoPlayback", Process.THREAD_PRIORITY_AUDIO).apply { start() }
        }
    }
}
