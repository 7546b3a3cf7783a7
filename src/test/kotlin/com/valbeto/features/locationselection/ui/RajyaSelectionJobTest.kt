/*
 * Drives MainActivity from launchMain through its link-based navigation. Robolectric records each
 * activity the app starts instead of switching to it, so the tests read it with
 * nextStartedActivity and hand it back through newIntent. Screens are found as the nav host's
 * primary fragment and read or tapped once waitFor sees them ready. The selected state is then
 * checked directly in the Rajya DAO. StandInServer runs once for the class, and AppStatics is
 * reset after each test.
 */
package com.valbeto.features.locationselection.ui

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.dbcomponent.DatabaseComponentImpl
import articles.ArticleFetcher
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.openLink
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.util.concurrent.TimeUnit
import network.NetworkModule
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * State selection: the location controller's link (as the profile's location prompt sends it)
 * checks the stored location and, with no city stored, opens the state selection by its link; the
 * screen lists the stand-in server's states; a tap on one stores it as selected and the screen ends
 * with success, which the controller hands back as it closes.
 */
@RunWith(RobolectricTestRunner::class)
class RajyaSelectionJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    /**
     * Polls for up to 20 s of real time. Each round advances the main looper by 50 ms and returns
     * the first non-null value of what, then sleeps 50 ms. On timeout it returns null, which the
     * callers' assertions turn into a failure.
     */
    private fun <T> waitFor(what: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            // The looper's clock moves with the wait, so delayed work (the consent dialog's 200 ms) runs.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            what()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun `the controller opens the state selection, which lists the server's states and stores the one tapped`() {
        val app = RuntimeEnvironment.getApplication()
        val controller = launchMain()
        val activity = controller.get()
        // Drains the activities already recorded during launch, so the next read returns only the
        // one the link starts.
        while (shadowOf(app).nextStartedActivity != null) Unit
        controller.openLink("dbapp://location/locationcontroller/?source=Profile%20Section")

        // The controller answers the link by starting an intent whose data is the state selection
        // link; newIntent below delivers it to the same running activity.
        val next: Intent? = waitFor { shadowOf(app).nextStartedActivity }
        val link = next?.data?.toString().orEmpty()
        // The source query parameter must be carried over unchanged from the controller's link.
        assertTrue("next screen: $link", link.startsWith("dbapp://location/rajyaselection/?source=Profile%20Section"))
        controller.newIntent(next)

        fun screen() = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as? RajyaSelectionFragment
        // Returns null until exactly three rows show a name under the binding_2 tag, so waitFor
        // keeps polling while the list is still filling.
        val names = waitFor {
            val list = screen()?.binding?.recyclerView ?: return@waitFor null
            // Measuring and laying out the list in each round makes the RecyclerView create rows
            // for its current data, so childCount reflects it.
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewWithTag<TextView>("binding_2")?.text?.toString() }
                .takeIf { it.size == 3 }
        }
        assertEquals(listOf("Madhya Pradesh", "Rajasthan", "Gujarat"), names)

        val list = screen()!!.binding!!.recyclerView
        // Child 1 is Rajasthan, the second of the listed states.
        list.getChildAt(1).performClick()
        // Only a destination that is neither the selection nor the controller counts as closed, so
        // the selection leaving on its own is not enough.
        val closed = waitFor { activity.navController.currentDestination?.id?.takeIf { it != R.id.rajya_selection_dest && it != R.id.location_controller_dest } }
        assertNotEquals("the state selection did not close", null, closed)

        // The selection is read back through a separate DatabaseComponentImpl; only the tapped
        // state may come back as selected.
        val dao = DatabaseComponentImpl(NetworkModule(app), ArticleFetcher(13)).rajyaDataDao()
        assertEquals(listOf("Rajasthan"), runBlocking { dao.getSelectedRajya() })
        controller.pause().stop().destroy()
    }

    @Test
    fun `the submit button submits the stored state and hands back success, not skipped`() {
        val app = RuntimeEnvironment.getApplication()
        val controller = launchMain()
        val activity = controller.get()
        while (shadowOf(app).nextStartedActivity != null) Unit
        controller.openLink("dbapp://location/locationcontroller/?source=Profile%20Section")
        controller.newIntent(waitFor { shadowOf(app).nextStartedActivity })

        fun screen() = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as? RajyaSelectionFragment
        val dao = DatabaseComponentImpl(NetworkModule(app), ArticleFetcher(13)).rajyaDataDao()
        // Waits until the screen is up and the server's states are stored, then takes Rajasthan's
        // row.
        val rajasthan = waitFor { screen()?.let { runBlocking { dao.getRajyaData().first() }.firstOrNull { it.eng_name == "Rajasthan" } } }
        // A state stored as chosen, as a tap in the list stores it.
        runBlocking { dao.updateSelection(true, rajasthan!!.id) }
        // Taken before the tap: the entry below the selection screen is where its result gets
        // written.
        val below = activity.navController.previousBackStackEntry!!

        screen()!!.binding!!.actionButton.performClick()
        // The result arrives as a Bundle under result, with the outcome string under
        // navigation_result_key.
        val result = waitFor { below.savedStateHandle.get<Bundle>("result")?.getString("navigation_result_key") }
        assertEquals("rajya_selection_success", result)
        controller.pause().stop().destroy()
    }

    @Test
    fun `a controller link asking for GDPR consent opens the consent dialog after the state selection`() {
        val app = RuntimeEnvironment.getApplication()
        val controller = launchMain()
        while (shadowOf(app).nextStartedActivity != null) Unit
        controller.openLink("dbapp://location/locationcontroller/?source=Onboarding%20Flow&showGdprConsent=true")
        // Two reads in a row: the state selection link must be started first and the consent
        // dialog link second.
        val first = waitFor { shadowOf(app).nextStartedActivity }?.data?.toString().orEmpty()
        val second = waitFor { shadowOf(app).nextStartedActivity }?.data?.toString().orEmpty()
        assertTrue("first: $first", first.startsWith("dbapp://location/rajyaselection/?source=Onboarding%20Flow"))
        assertTrue("second: $second", second.startsWith("dbapp://gdprConsent/dialog/?source=Onboarding%20Flow"))
        controller.pause().stop().destroy()
    }

    companion object {
        /**
         * Started once before any test in the class and stopped after the last one.
         */
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
