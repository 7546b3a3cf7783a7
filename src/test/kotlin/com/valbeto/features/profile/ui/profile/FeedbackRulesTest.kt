/*
 * Opens the feedback screen through MainActivity, takes the action view of the toolbar's call
 * item, and clicks it three times, checking the fragment's dialog field after the second and third
 * clicks. It then types a code into the dialog, clicks the positive button, and idles the main
 * looper so the toast is posted before ShadowToast reads the latest one.
 */
package com.valbeto.features.profile.ui.profile

import android.widget.EditText
import android.widget.TextView
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.openLink
import com.valbeto.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The feedback screen's dev-mode entry: the toolbar's call item opens the code dialog on its third
 * tap only, and a code that is not the configured one is refused with a toast.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FeedbackRulesTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `the third tap opens the dev-mode dialog and a wrong code is refused`() {
        val controller = launchMain()
        controller.openLink("dbapp://profile/feedbacks/?source=Ralmeto")
        fun screen() = controller.get().supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.fragments?.filterIsInstance<FeedbackFragment>()?.firstOrNull()
        controller.waitFor("the feedback screen") { screen()?.binding != null }
        val fragment = screen()!!
        // The clicks go to the item's action view and not through onOptionsItemSelected, so only a
        // click listener on that view sees the taps.
        val callItem = fragment.binding!!.toolbar.menu.findItem(R.id.action_call).actionView!!

        callItem.performClick()
        callItem.performClick()
        // The dialog field must still be null after two taps; the third tap is the one that fills
        // it.
        assertNull("two taps opened the dialog", fragment.dialog)
        callItem.performClick()
        val dialog = fragment.dialog!!
        assertTrue(dialog.isShowing)

        // The refused code's toast must end with the text that was typed, and the dialog must be
        // closed after the refusal.
        dialog.findViewById<EditText>(R.id.input_dev_mode)!!.setText("1234")
        dialog.findViewById<TextView>(R.id.btn_positive)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("You entered wrong code, Please check: 1234", ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
