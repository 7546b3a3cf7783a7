package media

import android.content.Context
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.PriorityTaskManager
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

/**
 * feedLoadResult is accepted but neither stored nor read, so it has no effect on the player that
 * is built.
 */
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
        ).build()

        // The priority task manager lets loading by this player give way to higher-priority tasks
        // that share the same manager.
        player.setPriorityTaskManager(
            priorityTaskManager
        )

        // Passing true lets the player handle audio focus itself, pausing when another app takes
        // focus.
        player.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build(),
            true
        )
        return player
    }
}
