/*
 * Builds players and media sources from the fragment's player manager and media source factory. It
 * attaches a VideoPlayerListener to each new player, so a finished video moves the pager on.
 */
package app.videofeed4

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.ui.actions.PlayerFactory
import com.valbeto.features.videofeed.feed.ui.VideoFeedFragment

class PlayerSourceFactory(val fragment: VideoFeedFragment): PlayerFactory {
    override fun createPlayer(): ExoPlayer {
        val player = fragment.playerManager.createPlayer(fragment.requireContext())
        player.addListener(VideoPlayerListener(fragment))
        return player
    }
    override fun createMediaSource(video: Uri): ProgressiveMediaSource {
        // The Uri is wrapped in a MediaItem before the factory builds the progressive source.
        return fragment.mediaSourceFactory.createMediaSource(MediaItem.fromUri(video))
    }
}
