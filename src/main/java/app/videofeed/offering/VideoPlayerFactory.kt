/*
 * Builds players and progressive media sources for the offering screen by delegating to the
 * fragment's own factories. Each new player gets its own VideoPlayerListener bound to the
 * fragment. Each media source is built from a plain media item made from the URI.
 */
package app.videofeed.offering

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.ui.actions.PlayerFactory
import com.valbeto.features.videofeed.offering.ui.MiraRixFragment

internal class VideoPlayerFactory(
    private val fragment: MiraRixFragment,
    private val context: Context
) : PlayerFactory {
    override fun createPlayer(): ExoPlayer {
        return fragment.exoPlayerFactory.createPlayer(context).apply {
            // Attached before the player is returned, so the fragment sees that player's events
            // from the start.
            addListener(VideoPlayerListener(fragment))
        }
    }
    override fun createMediaSource(uri: Uri): ProgressiveMediaSource {
        return fragment.mediaSourceFactory.createMediaSource(MediaItem.fromUri(uri))
    }
}
