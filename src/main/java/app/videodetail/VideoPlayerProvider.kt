/*
 * Supplies players and media sources for the video detail fragment: each ExoPlayer comes from its
 * player manager with a pager-advancing listener attached, and each URI becomes a MediaItem for
 * its progressive source factory.
 */
package app.videodetail

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.ui.actions.PlayerFactory
import com.valbeto.features.videofeed.detail.ui.VideoDetailFragment

class VideoPlayerProvider(private val fragment: VideoDetailFragment) : PlayerFactory {
    override fun createPlayer(): ExoPlayer =
        fragment.playerManager.createPlayer(fragment.requireContext())
            .apply { addListener(VideoDetailPlayerListener(fragment)) }

    override fun createMediaSource(uri: Uri): ProgressiveMediaSource =
        fragment.mediaSourceFactory.createMediaSource(MediaItem.fromUri(uri))
}
