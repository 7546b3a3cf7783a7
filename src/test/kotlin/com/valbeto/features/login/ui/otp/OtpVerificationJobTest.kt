/*
 * Runs the whole sign-in through MainActivity and StandInServer. The flow controller's link is
 * opened, the activity it starts is fed back to the same activity with newIntent, and the phone
 * and code steps are then driven through their bindings. The one-time code is read back from the
 * server's SMS inbox endpoint, so the test types exactly what the server issued. Success is judged
 * by the next activity the controller starts and by LoginPreferences and AuthTokenPrefs.
 */
package com.valbeto.features.login.ui.otp

import android.content.Intent
import android.view.View
import app.login3.LoginPreferences
import app.prefs.listeners.AuthTokenPrefs
import app.registry3.toDeepLink
import com.valbeto.AppStatics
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.net.URLEncoder

/**
 * Login, its code step: a signed-out user opens the login link (dbapp://login/), the
 * controller starts the phone step, continue sends the number its one-time code and opens the code
 * step; the code the user received, typed in and verified, signs the user in (login status, access
 * token, number stored), and the steps close back to the controller, which goes on to the profile.
 */
@RunWith(RobolectricTestRunner::class)
class OtpVerificationJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `a phone login goes on to the code step and the received code signs the user in`() {
        val app = RuntimeEnvironment.getApplication()
        // Forces the signed-out state, so the controller starts the phone step instead of going
        // straight on.
        LoginPreferences(app).isLoggedIn = false
        val controller = launchMain()
        val activity = controller.get()
        controller.openLink(LoginFlowControllerDeepLinkData("Profile Section", loginMessage = "Sign in to see your profile").toDeepLink().deepLink)
        var started: Intent? = null
        // Robolectric records started activities instead of launching them, so the controller's
        // hand-off is captured here from nextStartedActivity.
        controller.waitFor("the controller to start the phone step") { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        // Redelivering the captured intent to the running activity makes its navigation open the
        // phone step in place.
        controller.newIntent(started)
        fun fragments() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
        fun login() = fragments().filterIsInstance<LoginFragment>().firstOrNull()
        fun otp() = fragments().filterIsInstance<OtpVerificationFragment>().firstOrNull()
        controller.waitFor("the phone step") { login()?.view != null && login()!!.binding.titleText.text.isNotEmpty() }

        login()!!.binding.inputField.setText("98765 43210")
        login()!!.binding.actionButton.performClick()
        // The code fragment's binding is nullable, so a non-null binding marks its view as
        // created.
        controller.waitFor("the code step") { otp()?.binding != null }
        val binding = otp()!!.binding!!
        assertEquals("+919876543210", binding.mobileText.text.toString())
        assertFalse("resend waits for the countdown", binding.tvResend.isEnabled)

        // A signed-out app's calls carry a guest token until the login stores the user's.
        val guestToken = AuthTokenPrefs(app).authToken
        // Read only after continue, so the inbox already holds the code sent for this number.
        binding.otpInput.setText(receivedCode("+919876543210"))
        binding.submitButton.performClick()
        // started is reused to hold the controller's onward link, the next activity started after
        // verifying.
        controller.waitFor("the profile step") { shadowOf(activity).nextStartedActivity?.also { started = it } != null }

        // Signed in: the controller took the login's success and opens the profile; both login steps are gone.
        assertEquals("app://user/profile", started!!.dataString!!.substringBefore('?'))
        assertEquals("true", started!!.data!!.getQueryParameter("isFromLogin"))
        assertTrue(fragments().none { it is LoginFragment || it is OtpVerificationFragment })
        assertTrue(fragments().single() is LoginFlowControllerFragment)
        assertTrue(LoginPreferences(app).isLoggedIn)
        // Must differ from the guest token read before submit, showing that the login replaced it.
        assertTrue("no access token stored", AuthTokenPrefs(app).authToken.let { !it.isNullOrBlank() && it != guestToken })
        assertEquals("u1", AuthTokenPrefs(app).uid)
        // Storing the number is polled rather than asserted at once, since it can land after the
        // profile link is started.
        controller.waitFor("the number to be stored") { LoginPreferences(app).msisdn == "+919876543210" }
        assertEquals(View.VISIBLE, binding.continueText.visibility)
    }

    /** The code in the last text the stand-in server sent to [number]. */
    private fun receivedCode(number: String): String {
        // Fetches every text the server has sent to the number; URL encoding keeps the + from
        // being read as a space.
        val inbox = URL(StandInServer.baseUrl + "stand-in/sms?to=" + URLEncoder.encode(number, "UTF-8")).readText()
        // Taking the last match gives the newest code when several texts were sent.
        return Regex("one-time code is (\\d+)").findAll(inbox).last().groupValues[1]
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
