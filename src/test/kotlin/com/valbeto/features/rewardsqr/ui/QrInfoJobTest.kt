/*
 * Opens the QR intro link on MainActivity against the local server and checks the list, the
 * toolbar title and the button. The three steps and the title load asynchronously, so the test
 * idles the main looper in a loop until both are in place or 10 seconds pass. It then checks the
 * adapter's data, the first row's views, and the intent the button starts.
 */
package com.valbeto.features.rewardsqr.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.factory.QrInfoAdapter
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.openLink
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Rewards QR, its intro step: the app's link dbapp://rewards/qr/info/ opens the QR intro
 * screen in MainActivity's navigation graph; it loads the "how rewards work" steps from the server
 * into its list, with the page title the server gives, and its button opens the QR scanner's link.
 */
@RunWith(RobolectricTestRunner::class)
class QrInfoJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `the QR info link shows the server's reward steps and its button opens the scanner`() {
        val controller = launchMain()
        val activity = controller.get()
        controller.openLink("dbapp://rewards/qr/info/?source=Home")

        fun screen() = activity.supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.fragments?.filterIsInstance<QrInfoFragment>()?.firstOrNull()
        fun list() = screen()?.view?.findViewById<RecyclerView>(R.id.qr_info_list)
        // takeIf avoids reading the binding before the fragment's view exists.
        fun title() = screen()?.takeIf { it.view != null }?.binding?.toolbar?.title?.toString()
        // The 10-second limit keeps a broken load from hanging the test. The assertions below then
        // report what is missing.
        val deadline = System.currentTimeMillis() + 10_000
        // The loop waits for both the three steps and the stored title, because they arrive
        // separately.
        while (((list()?.adapter as QrInfoAdapter?)?.currentList.orEmpty().size < 3 || title() != "How QR rewards work") &&
            System.currentTimeMillis() < deadline) {
            // Idling runs posted main-thread work. The sleep gives background loading time to
            // finish.
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        val fragment = screen()
        assertNotNull("the QR info screen was not opened", fragment)
        val steps = (list()!!.adapter as QrInfoAdapter).currentList
        assertEquals(listOf("Find a QR code", "Scan it", "Collect points"), steps.map { it.title })
        assertEquals(listOf("qr1", "qr2", "qr3"), steps.map { it.id })
        // On the first visit the title is the one the sync stored, not the default.
        assertEquals("How QR rewards work", title())
        // The first row shows the step's title and subtitle.
        val firstRow = list()!!.getChildAt(0)
        assertEquals("Find a QR code", firstRow.findViewById<TextView>(R.id.qr_info_item_title).text.toString())
        assertEquals("Look for the rewards QR code in the printed paper",
            firstRow.findViewById<TextView>(R.id.qr_info_item_subtitle).text.toString())

        // Already queued started activities are drained first, so the next one read is the one
        // started by the button.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        fragment!!.binding.button.performClick()
        ShadowLooper.idleMainLooper()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("com.valbeto.action.INTERNAL_DEEP_LINK", opened?.action)
        // The source is URL-encoded in the link, so a space appears as %20.
        assertEquals("dbapp://rewards/qr/scan/?source=QR%20Intro%20Screen", opened?.dataString)
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
