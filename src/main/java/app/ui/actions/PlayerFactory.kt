/*
 * Lets each video row get players and media sources from its screen instead of building them
 * itself.
 */
package app.ui.actions

import android.net.Uri
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource

/** What a video row asks its screen for: a new player, and the media source of a video address. */
interface PlayerFactory {
    fun createPlayer(): ExoPlayer

    fun createMediaSource(uri: Uri): MediaSource
}
