/*
 * Opens the profile page through MainActivity, waits until the guest login button exists, and
 * compares the page's texts against a required set. The dark mode row does not open the sheet
 * itself. It starts an activity with an internal deep-link action, which the test captures from
 * the shadow activity and passes back through newIntent. The test then waits for
 * DarkModeDialogFragment to appear among the host's fragments.
 */
package com.valbeto.features.profile.ui.profile

import com.valbeto.AppStatics
import com.valbeto.StandInServer
import com.valbeto.features.apptheme.font.ui.darkmode.DarkModeDialogFragment
import com.valbeto.launchMain
import com.valbeto.shownTexts
import com.valbeto.waitFor
import com.valbeto.openLink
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

/**
 * Profile: the profile link (dbapp://profile/, the news feed's profile entry) opens the
 * profile page with the guest header and its rows; the dark mode row opens the dark mode sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ProfileJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `the profile page shows its rows and the dark mode row opens the dark mode sheet`() {
        val controller = launchMain()
        controller.openLink("dbapp://profile/?source=Feed%20Section")
        fun host() = controller.get().supportFragmentManager.primaryNavigationFragment?.childFragmentManager
        fun page() = host()?.fragments?.filterIsInstance<ProfileFragment>()?.firstOrNull()
        // Waiting on btn_login, and not on the fragment alone, ensures the guest header has been
        // inflated, not just that the fragment was added.
        controller.waitFor("the profile page's guest header") { page()?.view?.findViewById<android.view.View>(com.valbeto.R.id.btn_login) != null }
        val texts = shownTexts(page()!!.binding.root)
        // containsAll allows extra texts in any order, so only a missing row fails here; the full
        // list goes into the message to show what was there.
        assertTrue(texts.toString(), texts.containsAll(listOf("Profile", "Log in", "Notifications", "Bookmarks", "Dark mode", "Font size", "Feedback", "Rate the app")))
        assertTrue("a guest has no logout row", "Log out" !in texts)

        page()!!.binding.rowDarkMode.performClick()
        controller.waitFor("the dark mode link") { shadowOf(controller.get()).peekNextStartedActivity() != null }
        val link = shadowOf(controller.get()).nextStartedActivity
        // The captured intent must carry the app's internal deep-link action for newIntent below
        // to route it to the sheet.
        assertEquals("com.valbeto.action.INTERNAL_DEEP_LINK", link.action)
        // Robolectric does not start the captured activity, so newIntent hands the intent to the
        // running MainActivity directly.
        controller.newIntent(link)
        controller.waitFor("the dark mode sheet") { host()?.fragments?.any { it is DarkModeDialogFragment } == true }
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
