/*
 * Supplies ExoPlayer instances and progressive media sources by delegating to the exoPlayerFactory
 * and mediaSourceFactory held by the video summary fragment. The only thing it adds is looping
 * playback on each player it creates.
 */
package app.ui.providers

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.valbeto.features.videofeed.summary.ui.VideoSummaryFragment
import app.ui.actions.PlayerFactory

class ExoPlayerProvider(
    private val fragment: VideoSummaryFragment,
    private val context : Context,
) : PlayerFactory {
    override fun createPlayer(): ExoPlayer {
        return fragment.exoPlayerFactory.createPlayer(context).apply {
            // Every created player repeats its whole playlist; with a single item, that item loops
            // forever.
            repeatMode = Player.REPEAT_MODE_ALL
        }
    }

    override fun createMediaSource(uri: Uri): ProgressiveMediaSource {
        // Wraps the URI in a MediaItem, so callers only need to hand over a URI.
        return fragment.mediaSourceFactory.createMediaSource(MediaItem.fromUri(uri))
    }
}
