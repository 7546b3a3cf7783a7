/*
 * Follows a video card's player state for two jobs: it keeps the screen on while playback is
 * active, and it reports PLAYED and CONSUMED events through the holder's event listener. Errors
 * are only logged.
 */
package app.ui.actions

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import app.galnemex.ConsumptionEvent
import app.galnemex.ConsumptionStatus
import timber.log.Timber

class PlayerStateListener(private val holder: VideoViewHolder) : Player.Listener {
    /**
     * Set when the player reaches READY and cleared when CONSUMED is reported. Because of this, an
     * IDLE state reports CONSUMED only if READY was seen since the last report.
     */
    var hasPlayed = false

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // The stack trace is only printed while a log tree is planted
        if (Timber.treeCount > 0) {
            Timber.d(
                "VIDEO: PlayerListener:onPlayerError: pos:${holder.bindingAdapterPosition}, code: ${error.errorCode} ${error.message} ${error.printStackTrace()}",
            )
        }
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        super.onPlayerErrorChanged(error)
        if (Timber.treeCount > 0) {
            Timber.d(
                "VIDEO: PlayerListener:onPlayerErrorChanged: pos:${holder.bindingAdapterPosition}, code: ${error?.errorCode} ${error?.message} ${error?.printStackTrace()}",
            )
        }
        // Prints the stack trace whether or not a log tree is planted, and does nothing for a null
        // error.
        error?.printStackTrace()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        Timber.d(
            "VIDEO: PlayerListener:onPlayerStateChanged: pos:${holder.bindingAdapterPosition}, playWhenReady:$playWhenReady, playbackState:$playbackState",
        )
        // The screen stays on only while playback is wanted and the player is ready or buffering.
        // Pausing, idling or ending turns it off.
        if ((playbackState == Player.STATE_READY || playbackState == Player.STATE_BUFFERING) && playWhenReady) {
            (holder.binding.playerView as PlayerView).keepScreenOn = true
        } else {
            (holder.binding.playerView as PlayerView).keepScreenOn = false
        }

        if (playbackState == Player.STATE_READY) {
            hasPlayed = true
            holder.eventListener.invoke(
                holder.bindingAdapterPosition,
                ConsumptionEvent(ConsumptionStatus.PLAYED, holder.getPlaybackState()),
            )
        }

        // READY with playWhenReady false reports PLAYED above and then CONSUMED here, which leaves
        // hasPlayed false.
        if ((playbackState == Player.STATE_IDLE && hasPlayed) ||
            (playbackState == Player.STATE_READY && !playWhenReady) ||
            playbackState == Player.STATE_ENDED
        ) {
            hasPlayed = false
            holder.eventListener.invoke(
                holder.bindingAdapterPosition,
                ConsumptionEvent(ConsumptionStatus.CONSUMED, holder.getPlaybackState()),
            )
        }
    }
}
