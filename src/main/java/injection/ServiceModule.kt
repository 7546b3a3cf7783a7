/*
 * Builds the playback pieces of the MediaSessionService it holds. Callers must pass the same
 * player to provideMediaSession and provideNotificationController so the session and the
 * notification follow one playback. Every method builds a new object on each call, so calling
 * providePlayer twice gives two players.
 */
package injection

import androidx.media3.common.AudioAttributes
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import playernotification.PlayerNotificationController

/**
 * What the podcast media service is built from: the audio attributes of spoken content, one
 * player that uses them, the media session over that player and the notification controller of
 * the same player.
 */
class ServiceModule(private val service: MediaSessionService) {

    /** Content type 3 and usage 1 (media), as raw media3 ints. */
    fun provideAudioAttributes(): AudioAttributes =
        AudioAttributes.Builder().setContentType(3).setUsage(1).build()

    /** The player handles audio focus with [audioAttributes] and pauses when headphones go. */
    fun providePlayer(audioAttributes: AudioAttributes): ExoPlayer =
        ExoPlayer.Builder(service)
            .setAudioAttributes(audioAttributes, true)
            .setHandleAudioBecomingNoisy(true)
            .build()

    /**
     * media3 session ids must be unique within the app, and this builder keeps its default id, so
     * only one such session should exist at a time.
     */
    fun provideMediaSession(player: ExoPlayer): MediaSession = MediaSession.Builder(service, player).build()

    internal fun provideNotificationController(player: ExoPlayer): PlayerNotificationController =
        PlayerNotificationController(service, player)
}
