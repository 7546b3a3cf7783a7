/*
 * Runs the whole app. launchMain starts the main activity, openLink gives it the video deep link
 * built from MediaPreviewVideoDeepLinkData, and waitFor polls until the nav host's primary
 * fragment is the video preview with a view. The video URL points at StandInServer, which the
 * companion starts once before the class's tests and stops after them. The paywall flag is
 * switched on through a ResultStore in FeatureResolver, and the @After clears it along with
 * AppStatics. The seek is made with raw touch events on the media3 time bar, not through the
 * player.
 */
package com.valbeto.features.mediapreview.ui

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.media3.ui.DefaultTimeBar
import androidx.navigation.fragment.NavHostFragment
import app.database.provider.ResultStore
import app.features2.FeatureResolver
import app.registry3.toDeepLink
import app.remoteconfig.AppConfigKey
import app.remoteconfig.ConfigKey
import com.google.android.material.appbar.MaterialToolbar
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.libraries.actions.data.MediaPreviewVideoDeepLinkData
import com.valbeto.libraries.actions.data.ShareDeepLinkData
import com.valbeto.openLink
import com.valbeto.shownTexts
import com.valbeto.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Video preview: an article's video opened by its dbapp://mediapreview/video link reaching
 * MainActivity shows the preview screen with its player, controls and share action. With the
 * paywall on, a finished seek asks whether the video may go on; the billing stand-in answers as for
 * a user without a subscription (a blocker), so the blocker's prompt covers the video and playback
 * stops.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MediaPreviewVideoJobTest {

    @After
    fun reset() {
        // Removes the paywall store from the shared resolver list so later tests start with the
        // flag off.
        FeatureResolver.resolvers.clear()
        AppStatics.reset()
    }

    /**
     * Sends one MotionEvent at the view's vertical middle and the given x, then recycles it, since
     * obtained events come from a shared pool. Down and up share a timestamp and position, so they
     * act as a press and release without moving.
     */
    private fun touch(view: View, action: Int, x: Float) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, x, view.height / 2f, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun `a video link opens the preview with its controls, and a seek by an unpaid user brings up the blocker`() {
        FeatureResolver.resolvers.add(object : ResultStore {
            override fun size() = 0
            override fun isCached(cfgKey: ConfigKey) = cfgKey.key == AppConfigKey.hybDigitalPaywall.key
            override fun fetch(cfgKey: ConfigKey): Any = "true"
        })
        val link = MediaPreviewVideoDeepLinkData(
            source = "News Detail",
            videoUrl = "${StandInServer.baseUrl}video/3001.mp4",
            contentId = "3001",
            contentTitle = "Harbour bridge reopens after repairs",
            share = ShareDeepLinkData(url = "https://example.test/3001"),
        ).toDeepLink().deepLink
        val controller = launchMain()
        controller.openLink(link)
        val activity = controller.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        controller.waitFor("the video preview") {
            (host.childFragmentManager.primaryNavigationFragment as? MediaPreviewVideoFragment)?.view != null
        }
        // Checks the nav destination as well as the fragment class, confirming the link was
        // resolved by the graph into the video preview.
        assertEquals(R.id.media_preview_video_fragment, activity.navController.currentDestination?.id)
        val fragment = host.childFragmentManager.primaryNavigationFragment as MediaPreviewVideoFragment
        val view = fragment.requireView()
        assertTrue(view.findViewById<MaterialToolbar>(R.id.top_app_bar).menu.findItem(R.id.share).isVisible)
        assertTrue(view.findViewById<View>(R.id.volume_toggle) != null)
        // Before the seek, the progress container is hidden and the player is set to play.
        assertEquals(View.GONE, view.findViewById<View>(R.id.progress).visibility)
        assertTrue(fragment.exoPlayer.playWhenReady)

        // The user drags the time bar and lets go.
        val timeBar = view.findViewById<DefaultTimeBar>(androidx.media3.ui.R.id.exo_progress)
        // The time bar ignores touches while disabled or without a positive duration, so both are
        // set first. With a 60,000 ms duration, touching at half the width aims at about 30
        // seconds.
        timeBar.setDuration(60_000)
        timeBar.isEnabled = true
        touch(timeBar, MotionEvent.ACTION_DOWN, timeBar.width / 2f)
        touch(timeBar, MotionEvent.ACTION_UP, timeBar.width / 2f)

        // The blocker is shown inside the progress view, so its becoming visible signals that the
        // subscription answer has arrived.
        controller.waitFor("the blocker") { view.findViewById<View>(R.id.progress).visibility == View.VISIBLE }
        // Collects the texts shown under the progress view; each message prints them all if an
        // assertion fails.
        val texts = shownTexts(view.findViewById(R.id.progress))
        assertTrue(texts.toString(), "This is premium content" in texts)
        assertTrue(texts.toString(), "Subscribe to listen to it." in texts)
        assertTrue(texts.toString(), "Subscribe" in texts && "Not now" in texts)
        // After the blocker appears, playback no longer resumes on its own and the share action is
        // hidden.
        assertFalse(fragment.exoPlayer.playWhenReady)
        assertFalse(view.findViewById<MaterialToolbar>(R.id.top_app_bar).menu.findItem(R.id.share).isVisible)
        controller.pause().stop().destroy()
    }

    companion object {
        /**
         * Runs once for the class, before any test loads the video URL.
         */
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
