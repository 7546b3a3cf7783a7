/*
 * Checks a video feed row under Robolectric, driving it in a fixed order of calls. The holder
 * comes from VideoFeedAdapter.createVideoHolder with a factory that builds real ExoPlayer
 * instances, and it is bound to one item. updateVideoState is then called with PREPARE on no item,
 * then PLAY, PAUSE and RELEASE on the item. PAUSE and RELEASE act on the player that PLAY created.
 * AppStatics.reset() runs after every test.
 */
package app.ui.actions

import android.net.Uri
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.libraries.newscommonmodels.data.Category
import com.valbeto.libraries.newscommonmodels.detail.data.VideoSummary
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import videofeed.items.PlayMode
import videofeed.items.PlaybackStateHolder
import videofeed.items.VideoFeedItem

/**
 * A video row's play states, as the feed's page changes send them: PLAY (what the view model sends for
 * the page shown) prepares the row's player and plays it, PAUSE holds it, RELEASE drops it; a state for
 * a row whose item is missing builds no player. The row shows its category name.
 */
@RunWith(RobolectricTestRunner::class)
class VideoRowPlayRulesTest {

    @After
    fun tearDown() = AppStatics.reset()

    @Test
    fun playPreparesAndPlaysPauseHoldsReleaseDropsAndNoItemBuildsNoPlayer() {
        // Wrapping the application in R.style.AppTheme gives the row's views a themed context to
        // inflate with.
        val activity = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val parent = FrameLayout(activity)
        // The row builds its player and source through these two calls; here they return a real
        // ExoPlayer and a progressive source for the item's Uri.
        val players = object : PlayerFactory {
            override fun createPlayer(): ExoPlayer = ExoPlayer.Builder(activity).build()
            override fun createMediaSource(uri: Uri): MediaSource =
                ProgressiveMediaSource.Factory(DefaultDataSource.Factory(activity)).createMediaSource(MediaItem.fromUri(uri))
        }
        // The remaining arguments are fixed values and empty callbacks; this test asserts on none
        // of them.
        val row = VideoFeedAdapter.createVideoHolder(parent, players, VideoVolumeSettings(), 30_000, 10_000, false, { _, _, _ -> }, { _, _, _ -> }) {}
        // Only the id, the category and the video URL are set; every other field is null.
        val item = VideoFeedItem(
            5029, "v5029", "video", Category(id = "101", displayName = "National", nameEn = "National"), null, null,
            VideoSummary(url = "http://localhost/video/5029.mp4"), null, null, null, null, null,
        )
        row.bind(item)
        // displayName and nameEn are both National, so this check does not tell which of the two
        // the row shows.
        assertEquals("National", row.binding.categoryView.text.toString())

        // PREPARE with a null item must leave player null, so the row builds nothing without an
        // item.
        row.updateVideoState(null, PlaybackStateHolder(PlayMode.PREPARE), 0)
        assertNull("no item, no player", row.player)

        row.updateVideoState(item, PlaybackStateHolder(PlayMode.PLAY), 0)
        assertNotNull(row.player)
        assertTrue("the page shown plays", row.player!!.playWhenReady)

        // row.player!! would throw if PAUSE had dropped the player, so this also shows PAUSE keeps
        // the player and only clears playWhenReady.
        row.updateVideoState(item, PlaybackStateHolder(PlayMode.PAUSE), 0)
        assertFalse(row.player!!.playWhenReady)

        // RELEASE has to clear both the holder's player and the PlayerView's reference to it.
        row.updateVideoState(item, PlaybackStateHolder(PlayMode.RELEASE), 0)
        assertNull(row.player)
        assertNull(row.binding.playerView.player)
    }
}
