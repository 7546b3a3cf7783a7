/*
 * A Dagger factory that builds one of three playback objects, chosen by kind, from the held
 * context and an injected provider. Kind 0 wraps the provided ExoPlayer in a MediaSession. Kind 1
 * builds a notification controller around the provided ExoPlayer. Any other kind creates the
 * player from the provided AudioAttributes, or reuses the one already stored in PlayerHolder.
 */
package media.playback

import dagger.internal.Factory
import dagger.internal.Provider
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import androidx.media3.common.AudioAttributes
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.session.MediaSession
import app.player.PlayerHolder
import playernotification.PlayerNotificationController

class PlaybackProvider(
    val contextHolder: ContextHolder,
    val provider: Provider<*>,
    val kind: Int,
) : Factory {
    override fun get(): Any {
        return when (kind) {
            0 -> {
                val rows = provider.get() as ExoPlayer
                val ctx = contextHolder.context
                // This returns null when the package has no launchable activity, and then the
                // session is built without a session activity.
                val intent = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)
                val pend = if (intent != null) {
                    // Together, these flags bring an existing app activity to the front instead of
                    // stacking a new copy on top of it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    PendingIntent.getActivity(ctx, 0x3E9, intent, 0xC000000)
                } else {
                    null
                }
                val rest = Bundle()
                // These media session extras keep the skip-previous and skip-next slots reserved
                // in system media controls, even when those actions are unavailable.
                rest.putBoolean("android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_PREVIOUS", true)
                rest.putBoolean("android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_NEXT", true)
                val extras = MediaSession.Builder(ctx, rows)
                if (pend != null) {
                    extras.setSessionActivity(pend)
                }
                extras.setExtras(rest).build()
            }
            1 -> {
                val rows = provider.get() as ExoPlayer
                val ctx = contextHolder.context
                PlayerNotificationController(ctx, rows)
            }
            else -> {
                val fields = provider.get() as AudioAttributes
                val ctx = contextHolder.context
                // The player is created only once and stored in PlayerHolder, so later calls
                // return the same ExoPlayer instance.
                if (PlayerHolder.exoPlayer == null) {
                    val builder = ExoPlayer.Builder(ctx)
                    // Passing true here lets the player manage audio focus itself.
                    builder.setAudioAttributes(fields, true)
                    // This pauses playback when audio output becomes noisy, such as when
                    // headphones are unplugged.
                    builder.setHandleAudioBecomingNoisy(true)
                    val mixed = builder.setTrackSelector(DefaultTrackSelector(ctx))
                    // Seek forward and seek back each move 10000 ms, which is 10 seconds.
                    mixed.setSeekForwardIncrementMs(10000L)
                    mixed.setSeekBackIncrementMs(10000L)
                    PlayerHolder.exoPlayer = mixed.build()
                }
                PlayerHolder.exoPlayer
                    ?: throw UninitializedPropertyAccessException("lateinit property exoPlayer has not been initialized")
            }
        }
    }
}
