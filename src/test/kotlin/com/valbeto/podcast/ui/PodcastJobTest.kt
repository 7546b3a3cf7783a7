/*
 * Drives MainActivity with a podcast link against StandInServer, started once for the class. The
 * first test follows playback from the mini player to the full player: it waits for the title, the
 * started media play service and the loaded episode. It then opens the full player and checks that
 * its play button resumes playback. The second test adds a remote-config store that turns the
 * paywall on and expects the paywall blocker with no episode loaded. Both share openPodcastLink
 * and a local 30-second waitFor, and each destroys its activity at the end.
 */
package com.valbeto.podcast.ui

import android.net.Uri
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.database.provider.ResultStore
import app.features2.FeatureResolver
import app.podcast.player.Playing
import app.remoteconfig.AppConfigKey
import app.remoteconfig.ConfigKey
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.openLink
import com.valbeto.playerservice.service.MediaPlayService
import com.valbeto.podcast.ui.paywall.PaywallBlockerFragment
import com.valbeto.ui.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Podcast: a podcast link (dbapp://podcast/mini/) reaching MainActivity checks the podcast
 * (the paywall), starts the media play service and plays it in the mini player; the mini player opens
 * the full player (dbapp://podcast/full/) with the episode's title, whose play button drives the
 * player. With the paywall on and the billing stand-in answering unpaid, the podcast opens the
 * paywall blocker instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PodcastJobTest {

    /**
     * Clears the resolver the paywall test adds, as well as app statics, so neither leaks into the
     * next test.
     */
    @After
    fun reset() {
        FeatureResolver.resolvers.clear()
        AppStatics.reset()
    }

    /**
     * Idles the main looper and sleeps 50 ms between checks; after 30 seconds check throws
     * IllegalStateException naming what was awaited.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }

    private fun openPodcastLink(): ActivityController<MainActivity> {
        val controller = launchMain()
        // Encoding keeps the URL's colon and slashes inside a single podcastUrl query value.
        val audio = Uri.encode("${StandInServer.baseUrl}audio/7001.mp3")
        controller.openLink(
            "dbapp://podcast/mini/?source=Home&storyId=7001&title=Monsoon%20session%20opens" +
                "&slug=Politics&catDisplayName=Politics&podcastUrl=$audio&duration=320",
        )
        return controller
    }

    @Test
    fun `a podcast link plays in the mini player, which opens the full player whose play button drives the player`() {
        val controller = openPodcastLink()
        val activity = controller.get()
        waitFor("the mini player") { activity.miniPlayerBinding?.txtArticleTitle?.text?.toString() == "Monsoon session opens" }
        // Reads every started service until none is left and collects their class names.
        val started = generateSequence { shadowOf(activity).nextStartedService }.map { it.component?.className }.toList()
        assertTrue("started: $started", MediaPlayService::class.java.name in started)
        val player = activity.podcastViewModel.mediaPlayServiceHandler.player
        waitFor("the episode on the player") { player.currentMediaItem != null }
        assertEquals("Monsoon session opens", player.mediaMetadata.title.toString())

        activity.miniPlayerBinding!!.miniPlayerContainer.performClick()
        waitFor("the full player") { activity.navController.currentDestination?.id == R.id.podcast_full_fragment_dest }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor("the full player's view") { (host.childFragmentManager.primaryNavigationFragment as? PodcastFullFragment)?.view != null }
        val full = host.childFragmentManager.primaryNavigationFragment as PodcastFullFragment
        // The full player shows the category name and the title joined by ": ".
        assertEquals("Politics: Monsoon session opens", full.requireView().findViewById<TextView>(R.id.text_podcast_description).text.toString())

        // Pausing first means only the button's click can bring back playing, which the
        // Playing(true) state then proves.
        player.pause()
        full.requireView().findViewById<android.view.View>(androidx.media3.ui.R.id.exo_play_pause).performClick()
        waitFor("the player to play") { activity.podcastViewModel.podcastState.value == Playing(true) }
        assertTrue(player.playWhenReady)
        // Moves the activity through pause, stop and destroy before the next test starts.
        controller.pause().stop().destroy()
    }

    @Test
    fun `with the paywall on, an unpaid user's podcast link opens the paywall blocker`() {
        // The store answers "true" only for the hybDigitalPaywall key and reports every other key
        // as not cached, so the other settings keep their usual values.
        FeatureResolver.resolvers.add(object : ResultStore {
            // The smallest store answers first: this remote-config answer wins over the app's own.
            override fun size() = 0
            override fun isCached(cfgKey: ConfigKey) = cfgKey.key == AppConfigKey.hybDigitalPaywall.key
            override fun fetch(cfgKey: ConfigKey): Any = "true"
        })
        val controller = openPodcastLink()
        val activity = controller.get()
        waitFor("the paywall blocker") { activity.navController.currentDestination?.id == R.id.podcast_paywall_blocker_dest }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor("the blocker's view") { (host.childFragmentManager.primaryNavigationFragment as? PaywallBlockerFragment)?.view != null }
        val blocker = host.childFragmentManager.primaryNavigationFragment as PaywallBlockerFragment
        // The blocker's contentId is the link's storyId, 7001.
        assertEquals("7001", activity.navController.currentBackStackEntry?.arguments?.getString("contentId"))
        assertTrue(blocker.requireView().findViewById<TextView>(R.id.text_message).text.isNotBlank())
        // No media item means playback never began while the user was blocked.
        assertEquals(null, activity.podcastViewModel.mediaPlayServiceHandler.player.currentMediaItem)
        controller.pause().stop().destroy()
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
