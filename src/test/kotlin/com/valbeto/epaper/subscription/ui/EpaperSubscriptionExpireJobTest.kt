/*
 * Opens the expiry link in the main activity and waits for EpaperSubscriptionExpireFragment to
 * show its panel. It then taps the premium button and follows the offer link that starts.
 * current() reads the host's primary fragment afresh on every call, because the destination
 * changes during the test. Each step waits with waitFor, since the subscription status loads
 * asynchronously before the panel becomes visible.
 */
package com.valbeto.epaper.subscription.ui

import androidx.navigation.fragment.NavHostFragment
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.features.subscription.ui.offer.OfferFragment
import com.valbeto.launchMain
import com.valbeto.openLink
import com.valbeto.shownTexts
import com.valbeto.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * E-paper subscription expiry: the expiry link opens the screen, which loads the reader's
 * subscription status (the billing stand-in: no active subscription) and shows the expiry panel; its
 * premium button opens the subscription offer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EpaperSubscriptionExpireJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `the expiry link shows the ended subscription, and its premium button opens the offer`() {
        val controller = launchMain()
        controller.openLink("dbapp://subscription/epaper/expire?source=e-Paper&expireType=PREMIUM_EXPIRE")
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        fun current() = host.childFragmentManager.primaryNavigationFragment
        // Waits for the panel to be visible, not just for the fragment to exist.
        controller.waitFor("the expiry panel") {
            (current() as? EpaperSubscriptionExpireFragment)?.binding?.rootLayout?.isShown == true
        }
        val expire = current() as EpaperSubscriptionExpireFragment
        // binding is non-null here because the wait above read it.
        val shown = shownTexts(expire.binding!!.root)
        assertTrue("expiry shows $shown", "Your e-paper subscription has ended" in shown && "Subscribe to Premium" in shown)

        // On this screen, buttonFirst is the premium button.
        expire.binding!!.buttonFirst.performClick()
        // The offer link goes out as an intent to the app, which hands it to the running main screen.
        val offerLink = shadowOf(controller.get()).nextStartedActivity
        assertTrue("opened ${offerLink?.data}", offerLink?.data.toString().startsWith("dbapp://subscription/offer"))
        // newIntent performs that handover to the running activity.
        controller.newIntent(offerLink)
        // The test ends once OfferFragment is primary; the offer screen's contents aren't checked.
        controller.waitFor("the offer screen") { current() is OfferFragment }
        controller.pause().stop().destroy()
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
