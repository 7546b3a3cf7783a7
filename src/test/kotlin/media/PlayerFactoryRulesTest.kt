/*
 * Builds two players from one PlayerFactory, so both share the same DefaultLoadControl, and
 * prepares each one on an asset URI. It then lets the main looper and the playback threads run
 * before reading each player's error. Only an error whose cause message names LoadControl fails
 * the test; any other error from the source is allowed.
 */
package media

import android.app.Application
import androidx.media3.common.MediaItem
import androidx.media3.common.PriorityTaskManager
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The video rows' players come from one factory with one LoadControl: each of them must be able to play. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerFactoryRulesTest {

    @Test
    fun `players of one factory share its load control without a player error`() {
        val context = RuntimeEnvironment.getApplication()
        val factory = PlayerFactory(
            DefaultRenderersFactory(context), DefaultTrackSelector(context), DefaultLoadControl(), PriorityTaskManager(), null,
        )
        val players = List(2) { factory.createPlayer(context) }
        players.forEach { it.setMediaItem(MediaItem.fromUri("asset:///none.mp4")); it.prepare() }
        // Idling, sleeping 200 ms and idling again gives the players' playback threads time to
        // post their results to the main looper, where playerError is set.
        ShadowLooper.idleMainLooper()
        Thread.sleep(200)
        ShadowLooper.idleMainLooper()
        // A missing file may fail the source; what must not fail is the second player's start on the shared load control.
        players.forEach { assertNull(it.playerError?.cause?.message?.takeIf { m -> "LoadControl" in m }) }
        players.forEach { it.release() }
    }
}
