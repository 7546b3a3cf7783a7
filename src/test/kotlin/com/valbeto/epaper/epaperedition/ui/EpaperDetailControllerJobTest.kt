/*
 * Drives the edition gate through MainActivity twice with one link. Signed out, the gate must send
 * the e-paper login link and then be closed. Signed in, with the hybSubs tweak stored, it must
 * send the subscription intro link, whose screen lists the plans. Both halves share one activity
 * and nav graph, so the first half has to leave the gate before the second opens it again. The
 * preferences written between the halves are read when the link opens the second time.
 */
package com.valbeto.epaper.epaperedition.ui

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.login3.LoginPreferences
import app.prefs.listeners.ConfigPrefs
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.epaper.subscription.ui.EpaperDetailSubscriptionIntroFragment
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
 * The edition link's gate: an edition link that asks for the login check (as the external edition
 * link resolves) opens the gate, EpaperDetailControllerFragment. It sends a signed-out reader the e-paper
 * login link instead of the pages, and its close button leaves it; with the hybrid subscription on (the
 * hybSubs tweak of the stored user config), a signed-in reader without a subscription (the billing
 * stand-in) gets the e-paper subscription intro with its plans, and closing the intro closes the gate too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EpaperDetailControllerJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `the edition link asks a signed-out reader to log in and shows a reader without a plan the intro`() {
        // isLoginCheckRequired=true makes the gate check sign-in first; the name parameter is the
        // percent-encoded edition name.
        val link = "dbapp://epaper/edition/?name=Indore%20City&ecode=102&date=2026-12-15&type=1&source=External%20Link&isLoginCheckRequired=true"
        val app = RuntimeEnvironment.getApplication()
        val controller = launchMain()
        val activity = controller.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Intents from the start are drained, so the first one captured below is the gate's.
        while (shadowOf(activity).nextStartedActivity != null) Unit

        controller.openLink(link)
        var login: Intent? = null
        controller.waitFor("the login link") { shadowOf(activity).nextStartedActivity?.also { login = it } != null }
        val uri = login!!.data.toString()
        assertTrue(uri, uri.startsWith("dbapp://login/?source=e-Paper"))
        // The message sits percent-encoded in the URI, so it is matched in that encoded form.
        assertTrue(uri, "loginMessage=Log%20in%20to%20read%20the%20e-paper" in uri)
        // The gate stays the current destination while its login link is out.
        assertEquals(R.id.epaperMagazinDetailFragment, host.navController.currentDestination?.id)
        // The close button sits on the gate's own view, found through the nav host's current
        // fragment.
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.iv_close).performClick()
        controller.waitFor("the gate left") { host.navController.currentDestination?.id != R.id.epaperMagazinDetailFragment }

        // The user config as a sync that carries the hybSubs tweak stores it (after the start's own sync).
        ConfigPrefs(app).tweakData = """[{"name":"hybSubs","startVer":0,"endVer":2147483647,"default":"true"}]"""
        // Signing in after the tweak is stored means the second open finds both set.
        LoginPreferences(app).isLoggedIn = true
        controller.openLink(link)
        var intro: Intent? = null
        controller.waitFor("the intro link") { shadowOf(activity).nextStartedActivity?.also { intro = it } != null }
        assertTrue("${intro!!.data}", intro!!.data.toString().startsWith("dbapp://subscription/epaper/detail/intro"))
        // The intro link is delivered with newIntent, as the app would open it.
        controller.newIntent(intro)
        // A local function reads the current fragment again at every poll, because the intro
        // screen exists only after navigation.
        fun introScreen() = host.childFragmentManager.primaryNavigationFragment as? EpaperDetailSubscriptionIntroFragment
        controller.waitFor("the intro panel") { introScreen()?.binding?.rootLayout?.isShown == true }
        val shown = shownTexts(introScreen()!!.binding!!.root)
        // Both plan texts must be on the shown intro panel; the message lists what was shown.
        assertTrue("intro shows $shown", "Start free trial" in shown && "Subscribe to Premium" in shown)

        activity.onBackPressedDispatcher.onBackPressed()
        // Both destinations must be gone, since closing the intro also closes the gate below it.
        controller.waitFor("the intro and its gate closed") {
            host.navController.currentDestination?.id.let {
                it != R.id.epaperDetailSubscriptionIntroFragment && it != R.id.epaperMagazinDetailFragment
            }
        }
        // Ending the lifecycle keeps the activity from outliving the test.
        controller.pause().stop().destroy()
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
