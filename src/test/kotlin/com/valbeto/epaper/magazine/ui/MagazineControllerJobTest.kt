/*
 * Opens the magazine controller link twice in the main activity. The first time the reader is
 * logged out, and a login link is expected to start. The second time the reader is logged in, and
 * the internal magazine link is expected; it is fed back into the activity to show the list.
 * Started activities are read from the shadow's queue, which is drained first so only intents
 * caused by the link count. waitFor polls each step because the screens load from StandInServer
 * asynchronously.
 */
package com.valbeto.epaper.magazine.ui

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import app.login3.LoginPreferences
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.openLink
import com.valbeto.shownTexts
import com.valbeto.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Magazines, login gate: the magazine controller's link (dbapp://epaper/magazine/, what the
 * external magazine link resolves to) sends a logged-out reader the login link; for a logged-in reader it
 * opens the magazine list with the stand-in server's editions in its own place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MagazineControllerJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `the magazine link asks a logged-out reader to log in and shows a logged-in reader the magazines`() {
        val link = "dbapp://epaper/magazine/?source=test&isLoginCheckRequired=true&filter=weekly&title=Magazines"
        val controller = launchMain()
        val activity = controller.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Empties the queue of activities started during launch, so the next read sees only what
        // the link starts.
        while (shadowOf(activity).nextStartedActivity != null) Unit

        controller.openLink(link)
        var login: Intent? = null
        // Keeps the first started intent; the check below expects the link's source=test to be
        // carried over.
        controller.waitFor("the login link") { shadowOf(activity).nextStartedActivity?.also { login = it } != null }
        assertTrue("${login!!.data}", login!!.data.toString().startsWith("dbapp://login/?source=test"))
        // The controller stays the current destination after sending the reader to log in.
        assertEquals(R.id.magazine_controller_fragment_dest, host.navController.currentDestination?.id)

        // Sets the stored login flag directly, so the same link now takes the logged-in path.
        LoginPreferences(RuntimeEnvironment.getApplication()).isLoggedIn = true
        controller.openLink(link)
        var list: Intent? = null
        controller.waitFor("the magazine list link") { shadowOf(activity).nextStartedActivity?.also { list = it } != null }
        // Only the start of the query is checked: source and then filter, in that order.
        assertTrue("${list!!.data}", list!!.data.toString().startsWith("dbapp://epaper/magazine-internal/?source=test&filter=weekly"))
        // The started intent reaches nothing by itself under Robolectric, so it is handed to the
        // running activity as a new intent.
        controller.newIntent(list)
        controller.waitFor("the magazine list") {
            (host.childFragmentManager.primaryNavigationFragment as? MagazineFragment)?.view
                ?.let { "Young Minds" in shownTexts(it) } == true
        }
        // The wait above required "Young Minds", so the list has loaded before the title and the
        // other edition are checked.
        assertEquals(R.id.magazine_fragment_dest, host.navController.currentDestination?.id)
        val shown = shownTexts(host.childFragmentManager.primaryNavigationFragment!!.requireView())
        assertTrue("magazine list shows $shown", "Magazines" in shown && "Weekend Living" in shown)
        controller.pause().stop().destroy()
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
