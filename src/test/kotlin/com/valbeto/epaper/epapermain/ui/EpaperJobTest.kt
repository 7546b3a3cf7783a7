/*
 * Drives the main activity, with a city already chosen, through the e-paper tab. It checks the
 * edition list and the message a day without an e-paper shows. Each check polls with awaitShown,
 * which idles the main looper and reads the visible texts of the current EpaperFragment until a
 * wanted text appears, because the list fills from StandInServer off the main thread.
 * StandInServer runs once for the whole class, and AppStatics is reset after each test so every
 * test starts from fresh app-wide state.
 */
package com.valbeto.epaper.epapermain.ui

import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.navigation.fragment.NavHostFragment
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.epaper.launchWithIndoreChosen
import com.valbeto.shownTexts
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * E-paper: a logged-in reader with a chosen city taps the e-paper tab; the e-paper home lets
 * them through to the list (EpaperFragment), which shows that city's editions of the stand-in server's
 * latest day. Picking a day without an e-paper in the date menu shows the server's message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EpaperJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    /**
     * Reads the texts of the primary navigation fragment when it is an EpaperFragment, every 50 ms
     * for up to 20 seconds, until one contains text. On timeout it returns the last read, which is
     * empty if the fragment never appeared, so the caller's assertion reports the failure along
     * with what was shown.
     */
    private fun awaitShown(host: NavHostFragment, text: String): List<String> {
        var shown = emptyList<String>()
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            val list = host.childFragmentManager.primaryNavigationFragment as? EpaperFragment
            shown = list?.view?.let(::shownTexts).orEmpty()
            // Matches by substring, so a text that appears inside a longer shown text also ends
            // the wait.
            if (shown.any { text in it }) break
            Thread.sleep(50)
        }
        return shown
    }

    @Test
    fun `the e-paper tab shows the chosen city's editions, and a day without e-paper the server's message`() {
        val controller = launchWithIndoreChosen()
        val activity = controller.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Lets the activity's pending start-up work run before the tab is selected.
        ShadowLooper.idleMainLooper()
        // Setting selectedItemId goes through the bottom navigation's selection handling, just as
        // a tap on the e-paper tab would.
        activity.binding.bottomNav.selectedItemId = R.id.navigation_epaper

        val shown = awaitShown(host, "Indore City")
        // Checked after the wait, so navigation has already settled on the list's destination.
        assertEquals(R.id.epaperEditionFragment, host.navController.currentDestination?.id)
        // City 11 reads editions 101 and 102; Bhopal (103) belongs to a city not chosen.
        assertTrue("e-paper list shows $shown", "Indore" in shown && "Indore City" in shown && "14 Dec 2026" in shown)
        assertFalse("e-paper list shows $shown", "Bhopal" in shown)

        val list = host.childFragmentManager.primaryNavigationFragment as EpaperFragment
        // The toolbar's date item opens the date picker (the screen reports its items as not consumed).
        list.binding.toolbar.menu.performIdentifierAction(R.id.action_date_epaper, 0)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months are zero-based, so (2020, 0, 1) is 1 January 2020, which the
        // message shows as 2020-01-01.
        picker.updateDate(2020, 0, 1)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val afterPick = awaitShown(host, "No e-paper is published on 2020-01-01")
        assertTrue("e-paper list shows $afterPick", "No e-paper is published on 2020-01-01" in afterPick)
        // An empty day hides the edition grid as well as showing the message.
        assertFalse("e-paper list shows $afterPick", list.binding.recyclerView.isShown)
        // Takes the activity to destroyed so its views and observers don't carry over into the
        // next test.
        controller.pause().stop().destroy()
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
