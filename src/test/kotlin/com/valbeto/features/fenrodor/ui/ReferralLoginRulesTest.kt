/*
 * Opens the referral login controller's link in a fresh MainActivity for each case, after first
 * setting the sign-in state and the stored referral link. A destination listener records every
 * destination the nav graph visits, so waitForControllerClosed can tell "opened and closed" apart
 * from "not opened yet". The refused and missing-link cases are checked through toasts, and the
 * signed-out case through the login link the controller starts. A successful login is then faked
 * by writing the result to the back stack entry's saved state and re-attaching the fragment.
 */
package com.valbeto.features.fenrodor.ui

import android.content.Intent
import androidx.navigation.findNavController
import app.login3.LoginPreferences
import app.network.OnboardingPreferences
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.openLink
import com.valbeto.ui.MainActivity
import com.valbeto.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * The rules of the referral login controller (dbapp://referral/logincontroller/, opened by the
 * referral prompt's button): a referral the server refuses shows its message and closes, no stored
 * link closes at once, and a signed-out user is sent to the login first, the link being validated
 * once the login succeeds.
 */
@RunWith(RobolectricTestRunner::class)
class ReferralLoginRulesTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    /**
     * The source is percent-encoded, so getQueryParameter decodes it to "Referral Bottomsheet".
     */
    private val link = "dbapp://referral/logincontroller/?source=Referral%20Bottomsheet"

    private fun open(loggedIn: Boolean, msisdn: String, referralLink: String?): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        LoginPreferences(app).apply { isLoggedIn = loggedIn; this.msisdn = msisdn }
        OnboardingPreferences(app).branchReferralLink = referralLink
        // The list is shared across the launches in one test, so it is cleared before each one.
        visited.clear()
        return launchMain().also { main ->
            main.get().findNavController(R.id.nav_host_fragment).addOnDestinationChangedListener { _, destination, _ -> visited += destination.id }
            main.openLink(link)
        }
    }

    /** The destinations shown since the link was opened. */
    private val visited = mutableListOf<Int>()

    /** The controller was shown for the link and has closed. */
    private fun ActivityController<MainActivity>.waitForControllerClosed() = waitFor("the controller to open and close") {
        // Both checks are needed: "not current" alone is already true before the link has been
        // handled.
        R.id.navigation_referral_login_controller in visited &&
            get().findNavController(R.id.nav_host_fragment).currentDestination?.id != R.id.navigation_referral_login_controller
    }

    private fun ActivityController<MainActivity>.referralController() =
        get().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<ReferralLoginFlowControllerFragment>().firstOrNull()

    @Test
    fun `a refused referral shows the server's message and a missing link shows none, and both close`() {
        val refused = open(true, "+919822222222", "https://valbeto.example/r/unknown")
        refused.waitForControllerClosed()
        // The toast shows the server's message, and no reward link is started.
        assertEquals("This referral link is not valid", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(refused.get()).nextStartedActivity)

        // The toast shadow keeps the last toast, so it is reset before the second launch, which
        // must show none.
        ShadowToast.reset()
        val missing = open(true, "+919822222222", null)
        missing.waitForControllerClosed()
        // With no stored link, the controller closes without a toast.
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun `a signed-out user logs in first and the link is validated after a successful login`() {
        val controller = open(false, "+919833333333", "https://valbeto.example/r/ravi-9m4")
        var login: Intent? = null
        controller.waitFor("the login link") { shadowOf(controller.get()).nextStartedActivity?.also { login = it } != null }
        assertEquals("dbapp://login/", login!!.dataString!!.substringBefore('?'))
        assertEquals("Referral Bottomsheet", login!!.data!!.getQueryParameter("source"))
        // skipReferralValidationWM=true is passed to the login so that the login does not validate
        // the referral itself. The controller validates it afterwards.
        assertEquals("true", login!!.data!!.getQueryParameter("skipReferralValidationWM"))

        // The login flow is popped with its result: the controller is shown again.
        val fragment = controller.referralController()!!
        // The login's result is written to the current back stack entry under the key
        // "isLoginFlowSuccess", and the controller is expected to read it when it is shown again.
        controller.get().findNavController(R.id.nav_host_fragment).currentBackStackEntry!!
            .savedStateHandle["isLoginFlowSuccess"] = true
        // Detaching and then attaching with commitNow recreates the fragment's view at once, as
        // happens when the login flow is popped.
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
        fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()

        var reward: Intent? = null
        controller.waitFor("the reward's action") { shadowOf(controller.get()).nextStartedActivity?.also { reward = it } != null }
        assertEquals("dbapp://rewards/qr/info/?source=Referral", reward!!.dataString)
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
