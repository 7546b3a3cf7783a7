/*
 * Checks the code step's rules. Two tests host OtpVerificationFragment alone in a plain
 * AppCompatActivity with the arguments the phone step would pass, after asking StandInServer to
 * text a code to the fixed number. The back test instead goes through MainActivity and the login
 * link, so the navigation graph and its dialog are real. inbox reads the server's texts for the
 * number, and tearDown destroys the hand-built activity and resets AppStatics after each test.
 */
package com.valbeto.features.login.ui.otp

import android.content.DialogInterface
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.core.os.bundleOf
import app.login3.LoginPreferences
import app.prefs.listeners.AuthTokenPrefs
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.features.login.ui.mobile.LoginFragment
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/**
 * Login, the rules of the code step: a code that is not the number's latest is refused
 * with the server's message, shown with the wrong-code notice, and leaves the user signed out;
 * resend is offered only once the 60-second countdown ends, and then sends the number a new code
 * and starts the countdown again; back asks whether to change the number, and going back leaves the
 * user on the phone step.
 */
@RunWith(RobolectricTestRunner::class)
class OtpVerificationRulesTest {

    private val app = RuntimeEnvironment.getApplication()
    private val number = "+447400123456"
    /**
     * Kept so tearDown can pause, stop and destroy the activity open() built; it stays null in the
     * back test, which uses launchMain.
     */
    private var activityController: ActivityController<AppCompatActivity>? = null

    @After
    fun tearDown() {
        activityController?.pause()?.stop()?.destroy()
        AppStatics.reset()
    }

    /** The code step for [number] as the phone step opens it, after the server has sent the number a code. */
    private fun open(): OtpVerificationFragment {
        // A device always has an ANDROID_ID (the app sends it with each request; Robolectric sets none).
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3c2a1b0e9d8c7a")
        (URL(StandInServer.baseUrl + "api/1.0/user/signup").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
            outputStream.write("""{"md": "$number", "uu": ""}""".toByteArray())
            check(responseCode == 200)
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            // The theme is set before setup so the fragment's views inflate against the app's
            // theme.
            it.get().setTheme(R.style.AppTheme)
            activityController = it
        }.setup().get()
        val fragment = OtpVerificationFragment().apply {
            arguments = bundleOf("source" to "Login Screen", "countryCode" to "+44", "mobile" to number, "loginSource" to "Profile Section")
        }
        // commitNow attaches synchronously, so the binding is ready when open returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Returns every code sent to the number, oldest first, so last() is the current code and size
     * counts the sends.
     */
    private fun inbox() = Regex("one-time code is (\\d+)").findAll(
        URL(StandInServer.baseUrl + "stand-in/sms?to=" + URLEncoder.encode(number, "UTF-8")).readText(),
    ).map { it.groupValues[1] }.toList()

    /**
     * Unlike the phone-step wait, this one throws once ten seconds pass, so a stuck condition
     * fails the test right here.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }

    @Test
    fun `a wrong code is refused with the server's message and the user stays signed out`() {
        LoginPreferences(app).isLoggedIn = false
        val fragment = open()
        val binding = fragment.binding!!
        // The number's code with every digit changed.
        val wrong = inbox().last().map { '0' + (it - '0' + 1) % 10 }.joinToString("")

        binding.otpInput.setText(wrong)
        binding.submitButton.performClick()
        // The wrong-code notice turning visible marks the end of the failed verification.
        waitFor { binding.displayText.visibility == View.VISIBLE }

        assertEquals("Incorrect OTP", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, binding.progressBar.visibility)
        assertEquals(View.GONE, binding.continueText.visibility)
        assertFalse(LoginPreferences(app).isLoggedIn)
        // A refusal leaves no access token stored at all.
        assertNull(AuthTokenPrefs(app).authToken)
    }

    @Test
    fun `resend is offered when the countdown ends and sends a new code`() {
        val fragment = open()
        val binding = fragment.binding!!
        // Idling runs the first countdown tick so the label shows the seconds remaining.
        ShadowLooper.idleMainLooper()
        assertFalse(binding.tvResend.isEnabled)
        assertTrue(binding.tvResend.text.matches(Regex("Resend OTP \\(00:\\d+\\)")))

        // Advances the main looper's clock by a full minute and runs every tick due in it, so the
        // countdown ends without real waiting.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
        assertTrue(binding.tvResend.isEnabled)
        assertEquals("Resend OTP", binding.tvResend.text.toString())

        // Counting texts before the click lets the wait detect exactly one new code.
        val sent = inbox().size
        binding.tvResend.performClick()
        // Resend turning disabled again shows the countdown restarted after the new code was sent.
        waitFor { inbox().size == sent + 1 && !binding.tvResend.isEnabled }
        assertTrue(binding.tvResend.text.matches(Regex("Resend OTP \\(00:\\d+\\)")))
    }

    @Test
    fun `back on the code step offers to change the number and the phone step stays`() {
        val controller = launchMain()
        val activity = controller.get()
        controller.openLink("dbapp://logininternal/?source=Profile%20Section&skippable=true")
        fun fragments() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
        fun login() = fragments().filterIsInstance<LoginFragment>().firstOrNull()
        controller.waitFor("the phone step") { login()?.view != null && login()!!.binding.titleText.text.isNotEmpty() }
        login()!!.binding.inputField.setText("98765 43210")
        login()!!.binding.actionButton.performClick()
        controller.waitFor("the code step") { fragments().any { it is OtpVerificationFragment && it.view != null } }

        // Back goes through the dispatcher, where the code step's confirmation handler takes it.
        activity.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Change the number +919876543210?", dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // The positive button confirms changing the number and returns to the phone step.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Back on the phone step, the code already sent does not open the code step again.
        controller.waitFor("the phone step again") { login()?.view != null }
        // One more second of looper time lets any pending navigation from the earlier signup
        // result run before checking that none reopened the code step.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(fragments().none { it is OtpVerificationFragment })
        assertEquals(R.id.loginFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
