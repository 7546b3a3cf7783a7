/*
 * Drives the app through the orders link in a Robolectric main activity and checks the empty
 * outcome. StandInServer is started once before the class and stopped after it, and AppStatics is
 * reset after each test so state set by one run cannot reach the next. The test waits until the
 * no-data view is visible rather than for a fixed time. It then checks the destination, that the
 * progress bar and list are hidden, and that the no-orders sentence is the only text on screen.
 */
package com.valbeto.features.subscription.ui.orders

import android.view.View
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
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Orders: the orders link (dbapp://subscription/orders) opens OrdersFragment, which asks the
 * billing service for the user's orders; the stand-in has none (every order is refused), so the screen
 * shows its no-orders view and no list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OrdersJobTest {

    @After
    fun reset() = AppStatics.reset()

    @Test
    fun `the orders link shows that the user has no orders`() {
        val controller = launchMain()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Re-reads the host's primary fragment on each call, because the shown screen changes
        // after the link opens; a value read once would still be the start screen.
        fun current() = host.childFragmentManager.primaryNavigationFragment

        controller.openLink("dbapp://subscription/orders?source=Offers")
        controller.waitFor("the orders screen") {
            (current() as? OrdersFragment)?.binding?.noDataView?.visibility == View.VISIBLE
        }
        assertEquals(R.id.orders_fragment_dest, host.navController.currentDestination?.id)
        val binding = (current() as OrdersFragment).binding!!
        assertEquals(View.GONE, binding.progressBar.visibility)
        assertEquals(View.GONE, binding.recyclerView.visibility)
        // shownTexts must yield exactly this one entry, so any other visible text on the screen
        // would fail the test.
        assertEquals(listOf("You have no orders yet"), shownTexts(binding.root))
        controller.pause().stop().destroy()
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
