/*
 * Opens the QR result sheet through its link and drives its two buttons. openResultSheet launches
 * MainActivity, opens the link with the given query, and polls for up to 10 seconds until the
 * sheet's binding exists. It returns the activity and the sheet, or null if the sheet never
 * appeared. The tests read the title, subtitle and button text from the query. They check that
 * closing writes a flag to the entry below, and that an action with an external_web target starts
 * a VIEW intent.
 */
package com.valbeto.features.rewardsqr.ui

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.valbeto.AppStatics
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.openLink
import com.valbeto.ui.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Rewards QR, its result step: the app's link dbapp://rewards/qr/result/... opens the
 * QR result sheet in MainActivity's navigation graph with the scan's title, subtitle and button
 * text; its close button dismisses it and tells the screen below that it was dismissed.
 */
@RunWith(RobolectricTestRunner::class)
class QrResultJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    private fun openResultSheet(query: String): Pair<MainActivity, QrResultFragment?> {
        val controller = launchMain()
        val activity = controller.get()
        controller.openLink("dbapp://rewards/qr/result/?$query")
        fun sheet() = activity.supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.fragments?.filterIsInstance<QrResultFragment>()?.firstOrNull()
        val deadline = System.currentTimeMillis() + 10_000
        // The binding is set only once the sheet's view is created, so the loop waits for it
        // instead of just the fragment.
        while (sheet()?.binding == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        return activity to sheet()
    }

    @Test
    fun `the QR result link shows the scan result sheet and its close button dismisses it`() {
        val (activity, fragment) = openResultSheet(
            "source=QR%20Scan%20Screen&isSuccess=true&title=You%20won&subtitle=50%20points&cta=Great&actionJson="
        )
        assertNotNull("the QR result sheet was not opened", fragment?.binding)
        val binding = fragment!!.binding!!
        assertEquals("You won", (binding.titleView as TextView).text.toString())
        assertEquals("50 points", (binding.subtitleView as TextView).text.toString())
        assertEquals("Great", (binding.actionButton as MaterialButton).text.toString())
        assertNull(fragment.action)
        // The entry below is captured before the click, because dismissing the sheet changes the
        // back stack.
        val below = activity.navController.previousBackStackEntry
        // photoView is the view clicked here to close the sheet.
        binding.photoView.performClick()
        ShadowLooper.idleMainLooper()
        // The flag goes into the previous entry's SavedStateHandle, where the screen below can
        // read it.
        assertEquals(true, below?.savedStateHandle?.get<Boolean>("QrResultDismissed"))
    }

    @Test
    fun `the action button opens the scanned reward's link where its target says`() {
        // Uri.encode lets the JSON travel as one query value. The "extra" key is not part of the
        // action and does not stop the sheet from opening.
        val action = Uri.encode("""{"actionUrl":"https://rewards.example/offer/9","actionTarget":"external_web","extra":1}""")
        val (activity, fragment) = openResultSheet(
            "source=QR%20Scan%20Screen&isSuccess=false&title=Try%20again&subtitle=Code%20used&cta=Open&actionJson=$action"
        )
        assertNotNull("the QR result sheet was not opened", fragment?.binding)
        // Earlier started activities are drained first, so the intent read next is the button's.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        fragment!!.binding!!.actionButton.performClick()
        ShadowLooper.idleMainLooper()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        // external_web opens the URL as a plain ACTION_VIEW intent, not the app's internal
        // deep-link action.
        assertEquals(Uri.parse("https://rewards.example/offer/9"), opened?.data)
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
