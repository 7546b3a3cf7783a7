/*
 * Checks PlayerStateReporter, which turns ExoPlayer playback states and control commands into one
 * playerEventFlow whose value is the latest event. The tests call onPlaybackStateChanged directly
 * instead of playing media. The player therefore holds no media, with position 0 and duration
 * C.TIME_UNSET. The player is released after each test.
 */
package app.player

import android.app.Application
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Podcast player: the podcast screen follows one event stream of the player: idle at
 * first, the position when buffering starts, the duration once ready, and a paused state event
 * (position in whole seconds) when it pauses the player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerStateReporterTest {

    private val player = ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build()
    private val reporter = PlayerStateReporter(player)

    @After
    fun release() {
        player.release()
    }

    @Test
    fun thePlayerStatesReachTheEventStream() = runBlocking {
        assertEquals(PlayerEvent.IDLE, reporter.playerEventFlow.value)

        reporter.onPlaybackStateChanged(Player.STATE_BUFFERING)
        // Buffering reports the current position, which is 0 for a player with no media.
        assertEquals(BufferingEvent(0L), reporter.playerEventFlow.value)

        reporter.onPlaybackStateChanged(Player.STATE_READY)
        // Ready reports the duration, which is C.TIME_UNSET while no media is loaded.
        assertEquals(DurationEvent(C.TIME_UNSET), reporter.playerEventFlow.value)

        reporter.handleControlCommand(PlayerCommands.pause)
        // Pausing reports the position in seconds, 0 here, with status false.
        assertEquals(PlaybackStateEvent(seconds = 0L, status = false), reporter.playerEventFlow.value)
    }

    @Test
    fun endedAndIdleStatesLeaveTheLastEvent() {
        // ENDED and IDLE publish nothing, so the buffering event stays as the value.
        reporter.onPlaybackStateChanged(Player.STATE_BUFFERING)
        reporter.onPlaybackStateChanged(Player.STATE_ENDED)
        reporter.onPlaybackStateChanged(Player.STATE_IDLE)

        assertEquals(BufferingEvent(0L), reporter.playerEventFlow.value)
    }
}
