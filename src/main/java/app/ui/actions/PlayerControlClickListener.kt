/*
 * Turns a click on a video card control into player changes and reported events. The integer given
 * at construction picks the action: 1 toggles play and pause, 2 and 3 seek 5000 ms forward or
 * back, 0 reports a category click, and any other value opens the playback speed menu. Most
 * branches read the holder's player and report to the holder's listeners with its adapter position
 * and playback state.
 */
package app.ui.actions

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.nav.util.NavHelpers
import app.galnemex.DisplayMode
import app.galnemex.PlaybackAction
import app.galnemex.ScreenEvent2
import app.galnemex.SeekMethod
import app.galnemex.VolumeState
import com.bumptech.glide.c
import com.valbeto.libraries.actions.data.VideoSpeedDialogDeepLinkData
import timber.log.Timber

/**
 * A [View.OnClickListener] that processes an action based on an [actionType]. It holds references
 * to objects required for processing
 */
class PlayerControlClickListener(
    private val holder: CardViewHolder,
    private val actionType: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionType) {
            // Play/pause toggle
            1 -> {
                val player = holder.player
                if (player != null) {
                    // Flipping playWhenReady first means the event and the icon below show the new
                    // state, so a paused player (false) becomes true and reports RESUME.
                    player.playWhenReady = !player.playWhenReady

                    holder.eventListener.invoke(
                        holder.bindingAdapterPosition,
                        PlaybackAction(
                            if (player.playWhenReady) {
                                VolumeState.RESUME
                            } else {
                                VolumeState.PAUSE
                            },
                            holder.getPlaybackState(),
                        ),
                    )
                    holder.animatePlayPauseIcon(holder.player, player.playWhenReady)
                }
            }

            // Seek forward by 5 seconds
            2 -> {
                val player = holder.player
                // Seeks only when more than 5000 ms remain. For example, at 58000 ms of 60000 ms
                // the check is 58000 < 55000, which is false, so the click does nothing and no
                // event is dispatched.
                if (player != null && player.currentPosition < player.duration - 5000) {
                    val newPosition = (holder.player?.currentPosition ?: 0L) + 5000
                    holder.player?.seekTo(newPosition)
                    holder.showOverlayText(true)
                    Timber.d("VIDEO: forward button clicked, time: $newPosition")
                    // Only the forward branch reports the new position through onPositionChanged.
                    holder.onPositionChanged(newPosition)
                    holder.dispatchEvent(
                        VolumeState.FORWARD,
                        5000,
                        SeekMethod.SEEK_BUTTON,
                    )
                }
            }

            // Seek backward by 5 seconds
            3 -> {
                // Without a player the click is ignored.
                val player = holder.player ?: return
                // Clamps the target at zero: at 3000 ms it becomes 0, and at 12000 ms it becomes
                // 7000.
                val newPosition = if (player.currentPosition < 5000) {
                    0L
                } else {
                    player.currentPosition - 5000
                }
                holder.player?.seekTo(newPosition)
                holder.showOverlayText(false)
                Timber.d("VIDEO: rewind button clicked, time: $newPosition")
                // The dispatched amount stays 5000 even when the clamp shortens the jump.
                holder.dispatchEvent(
                    VolumeState.BACKWARD,
                    5000,
                    SeekMethod.SEEK_BUTTON,
                )
            }

            // Category click
            0 -> {
                holder.categoryClickListener.invoke(
                    holder.bindingAdapterPosition,
                    holder.getPlaybackState(),
                )
            }

            // Playback speed menu
            else -> {
                // Runs before the deep link opens the speed dialog. The SPEED_MENU_OPENED event
                // with the current playback state is sent afterwards.
                holder.onPreparingToLeaveScreen()
                val deepLink = c.n(VideoSpeedDialogDeepLinkData())
                NavHelpers.openDeepLink(
                    deepLink,
                    (holder.binding.root as ConstraintLayout).context,
                )
                holder.eventListener.invoke(
                    holder.bindingAdapterPosition,
                    ScreenEvent2(
                        DisplayMode.SPEED_MENU_OPENED,
                        holder.getPlaybackState(),
                    ),
                )
            }
        }
    }
}
