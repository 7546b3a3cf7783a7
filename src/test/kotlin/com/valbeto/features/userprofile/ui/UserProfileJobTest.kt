/*
 * Walks a signed-in user end to end, from the profile controller link to a saved gender change, in
 * a Robolectric main activity. StandInServer serves the class, and AppStatics is reset after each
 * test. Login state is written to LoginPreferences before launch, so the controller finds a
 * signed-in user. The controller's outgoing link is captured and handed back through newIntent.
 * The test then waits, in this order, for the form, the enabled save button, the stored JSON, the
 * toast and the page's removal.
 */
package com.valbeto.features.userprofile.ui

import android.widget.RadioButton
import app.login3.LoginPreferences
import com.valbeto.AppStatics
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.openLink
import com.valbeto.shownTexts
import com.valbeto.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * User details: a signed-in user's profile flow controller
 * (dbapp://userprofile/controller/, the profile page's entry) opens the user's details with the
 * stored gender; picking another gender and saving sends it to the server, stores the answer as
 * the login user and closes the screen with its toast.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class UserProfileJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `the user's details open from the controller and a changed gender is saved`() {
        val prefs = LoginPreferences(RuntimeEnvironment.getApplication())
        prefs.isLoggedIn = true
        prefs.userData = """{"dob":"01/01/1990","gender":"Male"}"""
        val controller = launchMain()
        controller.openLink("dbapp://userprofile/controller/?source=Profile%20Section")
        // Robolectric records activities that are started instead of launching them, so the test
        // waits until one has been recorded.
        controller.waitFor("the user details link") { shadowOf(controller.get()).peekNextStartedActivity() != null }
        val link = shadowOf(controller.get()).nextStartedActivity
        assertEquals("com.valbeto.action.INTERNAL_DEEP_LINK", link.action)
        // Delivering the recorded intent back to the same activity is what opens the user details
        // page.
        controller.newIntent(link)

        fun host() = controller.get().supportFragmentManager.primaryNavigationFragment?.childFragmentManager
        // Finds the page by type among all of the host's fragments and yields null once it is
        // gone, which is how the last wait detects the closed screen.
        fun page() = host()?.fragments?.filterIsInstance<UserProfileFragment>()?.firstOrNull()
        // Male checked shows that the stored gender from userData has been applied to the form,
        // not just that the view exists.
        controller.waitFor("the stored details") { page()?.view != null && page()!!.binding.maleRadioButton.isChecked }
        val binding = page()!!.binding
        assertTrue(shownTexts(binding.root).containsAll(listOf("Your details", "Male", "Female", "Save")))
        assertEquals("01/01/1990", binding.dobText.text.toString())
        assertFalse("nothing edited yet", binding.submitButton.isEnabled)

        binding.root.findViewById<RadioButton>(com.valbeto.R.id.female_radio_button).performClick()
        controller.waitFor("the save button") { binding.submitButton.isEnabled }
        binding.submitButton.performClick()

        controller.waitFor("the saved details") { prefs.userData?.contains("Female") == true }
        // Compares the whole stored JSON, so the unchanged dob is also checked to survive the
        // save.
        assertEquals("""{"dob":"01/01/1990","gender":"Female"}""", prefs.userData)
        controller.waitFor("the success toast") { ShadowToast.getTextOfLatestToast() == "Your details are saved" }
        controller.waitFor("the screen closed") { page() == null }
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
