package app.ui.actions

import androidx.media3.common.ForwardingPlayer
import androidx.media3.exoplayer.ExoPlayer
import timber.log.Timber

/**
 * Forwarding player which forwards all calls to [player] and updates the play/pause icon of [holder].
 * @param player The player to which all calls are forwarded.
 * @param holder View holder whose play/pause icon follows the playback state.
 */
class EventForwardingPlayer(player: ExoPlayer, private val holder: VideoViewHolder) :
    ForwardingPlayer(player) {

    /**
     * The icon follows playWhenReady read after the call, so it reflects the state the call
     * actually set.
     */
    override fun play() {
        super.play()
        Timber.v("VIDEO: ForwardingPlayer:play: playWhenReady: $playWhenReady")
        // play and pause animate the icon; a direct setPlayWhenReady only logs, so callers of it
        // must update the icon themselves.
        holder.animatePlayPauseIcon(holder.player, playWhenReady)
    }

    override fun pause() {
        super.pause()
        Timber.v("VIDEO: ForwardingPlayer:pause: playWhenReady: $playWhenReady")
        holder.animatePlayPauseIcon(holder.player, playWhenReady)
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        super.setPlayWhenReady(playWhenReady)

        Timber.d("VIDEO: ForwardingPlayer:setPlayWhenReady: playWhenReady: $playWhenReady ")
    }

    override fun setPlaybackSpeed(speed: Float) {
        super.setPlaybackSpeed(speed)

        // Logs the speed value despite the positionMs label.
        Timber.v("VIDEO: ForwardingPlayer:setPlaybackSpeed: positionMs: $speed ")
    }

    override fun seekTo(positionMs: Long) {
        super.seekTo(positionMs)

        Timber.v("VIDEO: ForwardingPlayer:seekTo: positionMs: $positionMs ")
    }
}
