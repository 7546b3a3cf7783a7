/*
 * Opens the intro link in the main activity, waits for EpaperSubscriptionIntroFragment's panel and
 * checks its texts. It then taps the trial button and follows the order's refusal. The refusal is
 * seen as a toast through ShadowToast. The test then waits for the button to be enabled again and
 * checks that the destination didn't move. intro() re-reads the primary fragment on each call and
 * gives null until the intro is current.
 */
package com.valbeto.epaper.subscription.ui

import androidx.navigation.fragment.NavHostFragment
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * E-paper subscription intro: the e-paper home's intro link opens the intro, which loads the
 * reader's subscription status (the billing stand-in: no subscription) and shows its panel; starting the
 * trial creates an order, which the stand-in refuses: the refusal's message is shown and the trial
 * button can be tapped again, on the same screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EpaperSubscriptionIntroJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `the intro link shows the plans, and a trial start shows the billing refusal`() {
        val controller = launchMain()
        controller.openLink("dbapp://subscription/epaper/intro?source=e-Paper")
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        fun intro() = host.childFragmentManager.primaryNavigationFragment as? EpaperSubscriptionIntroFragment
        // Waits for the panel to be visible, which it is only after the status has loaded.
        controller.waitFor("the intro panel") { intro()?.binding?.rootLayout?.isShown == true }
        val shown = shownTexts(intro()!!.binding!!.root)
        assertTrue("intro shows $shown", "Start free trial" in shown && "Subscribe to Premium" in shown)
        assertTrue("intro shows $shown", "Read every edition of the e-paper" in shown)

        // buttonFirst starts the trial, which creates an order.
        intro()!!.binding!!.buttonFirst.performClick()
        // Waits for any toast to appear; its text is then checked to be the refusal's message.
        controller.waitFor("the refusal") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Payments are not available.", ShadowToast.getTextOfLatestToast())
        // The button is enabled again after the refusal, so the trial can be started anew.
        controller.waitFor("the trial button enabled again") { intro()!!.binding!!.buttonFirst.isEnabled }
        // A refused order leaves the reader on the intro.
        assertEquals(R.id.epaperSubscriptionIntroFragment, host.navController.currentDestination?.id)
        controller.pause().stop().destroy()
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
