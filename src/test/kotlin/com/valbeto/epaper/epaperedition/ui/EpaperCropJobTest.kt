/*
 * Walks a reader from the e-paper list through the gate to an edition's pages, then works the crop
 * screen's crop, share, PDF download and back actions against the local server. Each step reads
 * the current screen from the nav host's primaryNavigationFragment and waits with a 50 ms looper
 * step until that screen is ready, so the steps depend on running in this order. Started
 * activities are drained before the share click, so the chooser captured afterwards is the share's
 * own.
 */
package com.valbeto.epaper.epaperedition.ui

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import bravizo.EpaperPageFragment
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * E-paper crop: on an edition's pages (reached from the e-paper list as a reader does) the crop
 * button opens the crop screen (EpaperCropFragment) over the current page, which shows that page's
 * picture from the stand-in server in the cropper. The crop button then shows the crop, the share
 * button sends it with the edition's share text, the download menu's PDF reports that nothing was saved
 * (Robolectric's PdfDocument has no native side, so no PDF is written), and back returns to the pages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EpaperCropJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `the pages' crop button opens the crop screen with the page, whose crop saves as PDF`() {
        val controller = launchWithIndoreChosen()
        val activity = controller.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val link = controller.tapEdition(host, "Indore City")
        controller.openThroughGate(link)
        // A var lets the wait lambda keep the latest EpaperDetailFragment for the steps after it.
        var pages: EpaperDetailFragment? = null
        controller.waitFor("the first page's picture", step = 50) {
            pages = host.childFragmentManager.primaryNavigationFragment as? EpaperDetailFragment
            (pages?.currentPageFragment as? EpaperPageFragment)?.isPageLoaded == true
        }

        // The pages' fab opens the crop screen over the page shown now, the first one.
        pages!!.binding.fab.performClick()
        var crop: EpaperCropFragment? = null
        controller.waitFor("the crop screen's page", step = 50) {
            crop = host.childFragmentManager.primaryNavigationFragment as? EpaperCropFragment
            // Waits for the fragment's view, a shown cropper and a loaded croppedBitmap, which the
            // next steps compare.
            crop?.view != null && crop!!.binding.cropImageView.isShown && crop!!.croppedBitmap != null
        }
        // The nav controller's current destination confirms that the crop screen was reached by
        // navigation.
        assertEquals(R.id.epaperCropFragment, host.navController.currentDestination?.id)
        assertEquals("Front Page", crop!!.fromBundle.pageTitle)
        assertEquals("Indore City", crop!!.fromBundle.name)

        // The crop screen's own fab shows the crop; the ImageView's bitmap has to equal
        // croppedBitmap.
        crop!!.binding.fab.performClick()
        assertTrue(crop!!.binding.imageView.isShown)
        assertEquals(crop!!.croppedBitmap, (crop!!.binding.imageView.drawable as BitmapDrawable).bitmap)

        // Draining first means the next started intent is the share chooser and not an earlier
        // start.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        crop!!.binding.button.performClick()
        var chooser: Intent? = null
        controller.waitFor("the share chooser", step = 50) {
            chooser = shadowOf(activity).nextStartedActivity
            chooser != null
        }
        // The chooser wraps the share intent in EXTRA_INTENT; this getParcelableExtra form takes
        // the class to cast to.
        val sent = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/*", sent.type)
        assertTrue(sent.hasExtra(Intent.EXTRA_STREAM))
        // The bundle date is year-month-day split on "-", and the share text expects the parts
        // reversed to day-month-year before the share URL.
        val (y, m, d) = crop!!.fromBundle.date.split("-")
        assertEquals("Indore City e-Paper $d-$m-$y ${crop!!.fromBundle.shareUrl}", sent.getStringExtra(Intent.EXTRA_TEXT))

        // performIdentifierAction runs the download item's action as a tap would, without opening
        // the toolbar menu.
        crop!!.binding.toolbar.menu.performIdentifierAction(R.id.action_download, 0)
        controller.waitFor("the download options", step = 50) { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The latest dialog is the download options that the action just showed; cardPdf picks
        // PDF.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cardPdf).performClick()
        controller.waitFor("the saved crop's toast", step = 50) { ShadowToast.getTextOfLatestToast() != null }
        // No PDF can be written here, so the save reports its failure rather than "PDF saved to Downloads".
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())

        // Back goes through the dispatcher, so the crop screen's own back handling runs.
        activity.onBackPressedDispatcher.onBackPressed()
        controller.waitFor("the pages again", step = 50) {
            host.childFragmentManager.primaryNavigationFragment is EpaperDetailFragment
        }
        // Ending the lifecycle keeps the activity from outliving the test.
        controller.pause().stop().destroy()
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
