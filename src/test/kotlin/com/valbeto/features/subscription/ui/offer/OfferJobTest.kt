package com.valbeto.features.subscription.ui.offer

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.launchMain
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Job 16 (subscription offer): the bottom bar's subscribe tab opens the offer screen (OfferFragment) with
 * its graph over DBApplication's core graph; the offer is asked of the billing service, whose stand-in
 * refuses it, so the screen stops loading and shows no plan.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OfferJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `the subscribe tab opens the offer screen, which shows no plan when billing refuses the offer`() {
        val controller = launchMain()
        val activity = controller.get()
        ShadowLooper.idleMainLooper()
        activity.binding.bottomNav.selectedItemId = R.id.navigation_subscribe

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var offer: OfferFragment? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            offer = host.childFragmentManager.primaryNavigationFragment as? OfferFragment
            if (offer?.binding?.progressBar?.visibility == View.GONE) break
            Thread.sleep(50)
        }
        assertEquals(R.id.offer_fragment_dest, host.navController.currentDestination?.id)
        val binding = checkNotNull(offer?.binding) { "the offer screen is not shown" }
        // Opened from the bar: no masthead, so the logo and the logo menu with "my subscription".
        assertTrue(binding.toolbar.logo != null)
        assertTrue(binding.toolbar.menu.findItem(R.id.nav_subscription) != null)
        assertEquals("the offer screen still loads", View.GONE, binding.progressBar.visibility)
        assertEquals(View.GONE, binding.offerOne.contentLayout.visibility)
        assertEquals(View.GONE, binding.offerTwo.contentLayout.visibility)
        controller.pause().stop().destroy()
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
