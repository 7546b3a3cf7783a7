/*
 * Drives the login phone step end to end through MainActivity against StandInServer, which the
 * companion starts once for the class and stops after it. openLogin launches the main activity,
 * opens the internal login link and polls until the LoginFragment under the primary navigation
 * fragment has a view and a filled title. The test then reads the bound views and the view model's
 * loginState. AppStatics is reset after every test so no state carries into the next one.
 */
package com.valbeto.features.login

import android.view.View
import app.result.Success
import com.valbeto.AppStatics
import com.valbeto.StandInServer
import com.valbeto.features.login.ui.mobile.LoginFragment
import com.valbeto.launchMain
import com.valbeto.openLink
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Login, its phone step: the link the profile flow controller starts for a signed-out user
 * (dbapp://logininternal/...) opens the login screen in MainActivity's graph with the controller's
 * message, the skip button and the detected country code (India when none is stored); a valid
 * mobile number enables continue, and continue sends the number to the server, which sends it a
 * one-time code.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    /**
     * Polls for up to ten seconds, draining the main looper between checks so posted UI work and
     * results can land; on timeout it returns quietly and the caller's asserts report the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }

    private fun openLogin(): LoginFragment? {
        val controller = launchMain()
        val activity = controller.get()
        controller.openLink(
            "dbapp://logininternal/?source=Profile%20Section&skippable=true" +
                "&loginMessage=Sign%20in%20to%20see%20your%20profile&allowEditProfile=true",
        )
        // The login screen lives in the nav host's child fragment manager, so it is looked up
        // there on each call rather than held in a variable.
        fun screen() = activity.supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.fragments?.filterIsInstance<LoginFragment>()?.firstOrNull()
        // The title shows the detected calling code, so a non-empty title means the screen has
        // finished loading its country.
        waitFor { screen()?.view != null && screen()!!.binding.titleText.text.isNotEmpty() }
        return screen()
    }

    @Test
    fun `the login link shows the phone step and continue sends the number to the server`() {
        val fragment = openLogin()
        assertNotNull("the login screen was not opened", fragment?.view)
        val binding = fragment!!.binding
        assertEquals("Sign in to see your profile", binding.bodyText.text.toString())
        assertEquals(View.VISIBLE, binding.footerButton.visibility)
        assertEquals("+91", binding.titleText.text.toString())
        assertFalse(binding.actionButton.isEnabled)

        binding.inputField.setText("98765 43210")
        ShadowLooper.idleMainLooper()
        assertTrue("a valid mobile number enables continue", binding.actionButton.isEnabled)

        binding.actionButton.performClick()
        // Waits for both the Success and the hidden progress bar, because the state can arrive
        // before the view hides its spinner.
        waitFor { fragment.viewModel.loginState.value?.content is Success && !binding.progressBar.isShown }
        val state = fragment.viewModel.loginState.value?.content
        assertTrue("the server did not take the number: $state", state is Success)
        assertEquals("+919876543210", (state as Success).data)
        assertEquals(View.GONE, binding.progressBar.visibility)
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
