/*
 * Walks from the subscribe tab to the status screen and its cancel menu item, using a local
 * waitFor that runs the main looper between checks. Each screen is read as the nav host's primary
 * child fragment. Every link the app starts is popped from the shadow activity, and the status
 * link is handed back to MainActivity with newIntent. The stored status is read with a raw query
 * on TransientDatabase once the screen has settled, and the activity is torn down at the end.
 */
package com.valbeto.features.subscription.ui

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.appbar.MaterialToolbar
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.features.subscription.ui.offer.OfferFragment
import com.valbeto.libraries.appcoredatabase.TransientDatabase
import com.valbeto.launchMain
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Subscription status: the offer screen's "my subscription" menu sends the status link
 * (dbapp://subscription/status), which MainActivity opens as SubscriptionStatusFragment; the status is
 * asked of the billing service, whose stand-in answers as for a user without a plan, so the screen
 * shows that no plan is active and keeps that answer as the stored status; its cancel menu item sends
 * the cancellation's consent link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SubscriptionStatusJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    /**
     * Checks condition, then idles the main looper and sleeps 50 ms, repeating until it holds;
     * after 20 000 ms it fails with the name of what it awaited. The sleep gives background work
     * time to post its results.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }

    @Test
    fun `my subscription opens the status screen, which shows no active plan and sends the cancel link`() {
        val controller = launchMain()
        val activity = controller.get()
        // Runs the launch's posted work before the tab is switched.
        ShadowLooper.idleMainLooper()
        // Selecting the bottom bar item navigates as a tap on the subscribe tab would.
        activity.binding.bottomNav.selectedItemId = R.id.navigation_subscribe
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Reads the host's primary child on every call, so it follows each navigation.
        fun current() = host.childFragmentManager.primaryNavigationFragment
        // Waits until the offer's progress bar is GONE, meaning its load has finished, before its
        // toolbar menu is used.
        waitFor("the offer screen") { (current() as? OfferFragment)?.binding?.progressBar?.visibility == View.GONE }

        // Empties the started-intent queue so that the next intent taken is the status link.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        (current() as OfferFragment).binding!!.toolbar.menu.performIdentifierAction(R.id.nav_subscription, 0)
        var link: Intent? = null
        waitFor("the status link") { shadowOf(activity).nextStartedActivity?.also { link = it } != null }
        assertTrue("${link!!.data}", link!!.data.toString().startsWith("dbapp://subscription/status"))
        // Delivers the status link to MainActivity, which opens SubscriptionStatusFragment.
        controller.newIntent(link)

        // UIState.Empty is the state the screen reaches for a reply without a plan; the binding
        // checks below run only after it.
        waitFor("the status screen") { (current() as? SubscriptionStatusFragment)?.state == UIState.Empty }
        assertEquals(R.id.subscription_status_fragment_dest, host.navController.currentDestination?.id)
        val screen = current() as SubscriptionStatusFragment
        val binding = screen.binding!!
        assertEquals(View.GONE, binding.progressBar.visibility)
        assertEquals("You have no active subscription", binding.titleText.text.toString())
        assertEquals("Membership status: Inactive", binding.bodyText.text.toString())
        // INSTANCE is set once the app has opened TransientDatabase; the first row's
        // subscriptionStatus is read, or null if the table has no rows.
        val stored = TransientDatabase.INSTANCE!!.openHelper.readableDatabase
            .query("SELECT subscriptionStatus FROM subscription_status_data").use { if (it.moveToFirst()) it.getString(0) else null }
        // NONE is the status stored from the reply for a user without a plan.
        assertEquals("NONE", stored)

        (binding.toolbar as MaterialToolbar).menu.performIdentifierAction(R.id.cancel_subscription, 0)
        var consentLink: Intent? = null
        waitFor("the cancellation's consent link") { shadowOf(activity).nextStartedActivity?.also { consentLink = it } != null }
        // The consent link passes source Offers as its query parameter.
        assertEquals("dbapp://subscription/cancelData/?source=Offers", consentLink!!.data.toString())
        // Sending the cancel link leaves the status screen's state unchanged.
        assertEquals(UIState.Empty, screen.state)
        // Runs the activity through pause, stop and destroy so that nothing keeps running after
        // the test.
        controller.pause().stop().destroy()
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
