/*
 * Opens the login link built from LoginFlowControllerDeepLinkData in MainActivity. The
 * controller's behavior depends on the sign-in flag set in LoginPreferences before launch. Signed
 * out, it starts an internal link that the test feeds back with newIntent. LoginFragment then
 * shows the link's message, with the controller as the entry below it. Signed in, the test watches
 * the savedStateHandle of the entry that was current before the link and waits for the stack to
 * return to that entry.
 */
package com.valbeto.loginprofilepreferences

import android.content.Intent
import android.view.View
import androidx.navigation.findNavController
import app.login3.LoginPreferences
import app.registry3.toDeepLink
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.features.login.ui.mobile.LoginFragment
import com.valbeto.launchMain
import com.valbeto.libraries.actions.data.LoginFlowControllerDeepLinkData
import com.valbeto.loginprofilepreferences.ui.LoginFlowControllerFragment
import com.valbeto.openLink
import com.valbeto.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Login entry: the login link that the app's screens open (dbapp://login/, from
 * LoginFlowControllerDeepLinkData) brings up the login flow controller in MainActivity's graph;
 * for a signed-out user it starts the phone step (dbapp://logininternal/) with the link's message,
 * above itself, and a signed-in user needs no login: the controller closes with no phone step.
 */
@RunWith(RobolectricTestRunner::class)
class LoginFlowControllerJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    /**
     * Shared by both tests: source "e-Paper" and a message the phone step must show.
     */
    private val link = LoginFlowControllerDeepLinkData("e-Paper", loginMessage = "Sign in to read the e-paper")
        .toDeepLink().deepLink

    @Test
    fun `the login link starts the phone step through the controller`() {
        LoginPreferences(RuntimeEnvironment.getApplication()).isLoggedIn = false
        val controller = launchMain()
        val activity = controller.get()
        controller.openLink(link)
        // The controller opens the phone step by the app's internal link, which reaches MainActivity again.
        var started: Intent? = null
        // Reading nextStartedActivity consumes the intent, so the also block keeps it when it
        // first appears.
        controller.waitFor("the controller to start the phone step") { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals("dbapp", started!!.data!!.scheme)
        assertEquals("logininternal", started!!.data!!.host)
        // Delivered back by hand, since Robolectric does not start activities.
        controller.newIntent(started)
        fun login() = activity.supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.fragments?.filterIsInstance<LoginFragment>()?.firstOrNull()
        // The wait also requires the title text to be filled, so the asserts below do not run
        // before the fragment has bound its text.
        controller.waitFor("the phone step") { login()?.view != null && login()!!.binding.titleText.text.isNotEmpty() }

        val binding = login()!!.binding
        assertEquals("Sign in to read the e-paper", binding.bodyText.text.toString())
        assertEquals("+91", binding.titleText.text.toString())
        // The first argument is only the failure message; the footer button must be GONE for this
        // link.
        assertEquals("the link is not skippable", View.GONE, binding.footerButton.visibility)
        val navController = activity.findNavController(R.id.nav_host_fragment)
        // The phone step sits above the controller, which stays on the back stack.
        assertEquals(R.id.loginFlowControllerFragment, navController.previousBackStackEntry?.destination?.id)
    }

    @Test
    fun `a signed-in user needs no login and the controller closes`() {
        LoginPreferences(RuntimeEnvironment.getApplication()).isLoggedIn = true
        val controller = launchMain()
        val activity = controller.get()
        val navController = activity.findNavController(R.id.nav_host_fragment)
        // The entry object itself is kept, so the wait below compares entry identity, not just the
        // destination id.
        val home = navController.currentBackStackEntry!!
        controller.openLink(link)
        // The controller hands its result to the screen below it and closes.
        controller.waitFor("the controller's result") { home.savedStateHandle.contains("isLoginFlowSuccess") }
        controller.waitFor("the controller to close") { navController.currentBackStackEntry == home }

        // No login result is stored, so the flow reports none (false), and no phone step was started.
        assertEquals(false, home.savedStateHandle.get<Boolean>("isLoginFlowSuccess"))
        assertNull(shadowOf(activity).nextStartedActivity)
        val fragments = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
        // Neither the controller nor a login screen is left among the nav host's children.
        assertTrue(fragments.none { it is LoginFragment || it is LoginFlowControllerFragment })
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
