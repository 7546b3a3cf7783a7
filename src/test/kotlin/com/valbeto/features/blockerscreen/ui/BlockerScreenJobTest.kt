/*
 * Starts MainActivity against a server launched with a minimum supported version above this app's,
 * then polls started intents until the blocker screen is among them. The captured intent builds
 * the BlockerScreenActivity itself. The test waits until its remote-config texts are filled in,
 * checks them, and clicks its button to check that a store listing view intent is started.
 */
package com.valbeto.features.blockerscreen.ui

import android.content.Intent
import android.net.Uri
import com.valbeto.AppStatics
import com.valbeto.StandInServer
import com.valbeto.launchMain
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Blocker: a server that no longer serves this app's version sends the user config flag
 * blockerScreenEnabled; with the remote switch on, the home screen gives way to the blocker screen,
 * which shows the remote config's prompt, and its button opens the app's store listing.
 */
@RunWith(RobolectricTestRunner::class)
class BlockerScreenJobTest {

    @After
    fun reset() = AppStatics.reset()

    @Test
    fun `a blocked app version starts the blocker screen, whose button opens the store listing`() {
        val main = launchMain().get()

        var started: Intent? = null
        // The blocker is reached only after work off the main thread, so the loop idles the main
        // looper and sleeps until a matching intent appears or 20 s pass. Intents for other
        // activities are consumed and skipped.
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            val next = shadowOf(main).nextStartedActivity
            if (next?.component?.className == BlockerScreenActivity::class.java.name) { started = next; break }
            Thread.sleep(50)
        }
        assertNotNull("the blocker screen was not started", started)
        assertTrue("the home screen stays open under the blocker", main.isFinishing)

        // The captured intent is passed on, so the blocker receives the same extras that
        // MainActivity gave it.
        val blocker = Robolectric.buildActivity(BlockerScreenActivity::class.java, started).setup().get()
        val until = System.currentTimeMillis() + 10_000
        // An empty title means the remote config texts have not been applied yet. After 10 s the
        // loop gives up, and the assertions below report what is shown.
        while (blocker.binding!!.titleText.text.isEmpty() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        val binding = blocker.binding!!
        assertEquals("Update required", binding.titleText.text.toString())
        assertEquals("This version is no longer supported", binding.secondaryText.text.toString())
        assertEquals("Update now", binding.button.text.toString())

        binding.button.performClick()
        val store = shadowOf(blocker).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store?.action)
        // Compared as a Uri, since the intent's data is a parsed Uri and not a string.
        assertEquals(Uri.parse("market://details?id=com.valbeto"), store?.data)
    }

    companion object {
        // The server serves app versions from 1000 on: this app's version is blocked.
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start("--min-version", "1000")

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
