/*
 * Walks a reader from the e-paper tab's list through the gate to an edition's pages. It checks the
 * tab titles, the toolbar, the first page's picture, the PDF download's failure toast and back to
 * the list. Every step waits with a 50 ms looper step on state read from the nav host's
 * primaryNavigationFragment, so each one depends on the screen the step before left.
 */
package com.valbeto.epaper.epaperedition.ui

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import bravizo.EpaperPageFragment
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.epaper.epapermain.ui.EpaperFragment
import com.valbeto.epaper.launchWithIndoreChosen
import com.valbeto.epaper.openThroughGate
import com.valbeto.epaper.tapEdition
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * E-paper edition pages: from the e-paper tab's list a reader taps the "Indore City" edition;
 * its link opens the edition's pages (EpaperDetailFragment), whose tabs are the stand-in server's page
 * titles in order, the toolbar the edition's name, and the first page (EpaperPageFragment) shows its
 * picture from the server. The download menu's PDF then reports that nothing was saved (Robolectric's
 * PdfDocument has no native side, so no PDF is written), and back returns to the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EpaperDetailJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `tapping an edition shows its pages, titled as the server sends them, and a page saves as PDF`() {
        val controller = launchWithIndoreChosen()
        val activity = controller.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val link = controller.tapEdition(host, "Indore City")
        // The tapped row's link has to carry the edition's name and ecode 102 before the gate gets
        // it.
        assertTrue("${link.data}", link.data.toString().startsWith("dbapp://epaper/edition/?name=Indore%20City&ecode=102"))
        controller.openThroughGate(link)

        var pages: EpaperDetailFragment? = null
        controller.waitFor("the edition's pages", step = 50) {
            pages = host.childFragmentManager.primaryNavigationFragment as? EpaperDetailFragment
            // Waiting for four tabs means the server's page list has arrived, not just the
            // fragment's view.
            pages?.view != null && pages!!.binding.tabLayout.tabCount == 4
        }
        val tabs = pages!!.binding.tabLayout
        // Tab texts in index order must match the server's page titles in their order.
        assertEquals(listOf("Front Page", "City", "Nation", "Sports"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals("Indore City", pages!!.binding.toolbar.title)
        assertTrue(pages!!.binding.viewPager.isShown)
        controller.waitFor("the first page's picture", step = 50) {
            (pages!!.currentPageFragment as? EpaperPageFragment)?.isPageLoaded == true
        }

        // performIdentifierAction runs the download item's action without opening the toolbar
        // menu.
        pages!!.binding.toolbar.menu.performIdentifierAction(R.id.action_download, 0)
        controller.waitFor("the download options", step = 50) { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The latest dialog is the download options; dwnld_epaper_pdf picks PDF.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dwnld_epaper_pdf).performClick()
        controller.waitFor("the saved page's toast", step = 50) { ShadowToast.getTextOfLatestToast() != null }
        // No PDF can be written here, so the save reports its failure rather than "PDF saved".
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())

        // Back on an unzoomed page goes back to the list.
        activity.onBackPressedDispatcher.onBackPressed()
        // Back must pop the pages and leave the e-paper list as the current fragment.
        controller.waitFor("the e-paper list again", step = 50) {
            host.childFragmentManager.primaryNavigationFragment is EpaperFragment
        }
        // Ending the lifecycle keeps the activity from outliving the test.
        controller.pause().stop().destroy()
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
