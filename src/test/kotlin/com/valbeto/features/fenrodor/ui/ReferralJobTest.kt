/*
 * Runs the referral flow against StandInServer. The test resolves the install's referral intent
 * into an app link and opens it in MainActivity. It then reads the prompt fragment from the nav
 * host's child fragments and clicks its button. The login-controller intent that the click starts
 * is fed back into the same activity. The test finally checks the reward link that is started and
 * the flags stored in OnboardingPreferences.
 */
package com.valbeto.features.fenrodor.ui

import android.content.Intent
import app.login3.LoginPreferences
import app.network.OnboardingPreferences
import com.valbeto.AppStatics
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.openLink
import com.valbeto.resolveLink
import com.valbeto.shownTexts
import com.valbeto.ui.AppDeepLinkActivity
import com.valbeto.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Referral: the app-scheme referral link that the install's referral check opens
 * (db_metadata {"link": {"uri": "<app-scheme>://referral/"}}) is resolved by AppDeepLinkActivity to
 * dbapp://referral/, which shows the referral prompt in MainActivity's graph; its button opens the
 * referral login controller, which has the signed-in user's stored referral link validated by the
 * stand-in server and opens the reward's action.
 */
@RunWith(RobolectricTestRunner::class)
class ReferralJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `the referral link shows the prompt whose button validates the install's referral and opens its reward`() {
        val app = RuntimeEnvironment.getApplication()
        // A signed-in user, so the controller validates the referral at once instead of sending
        // the user to the login first.
        LoginPreferences(app).apply { isLoggedIn = true; msisdn = "+919811111111" }
        // The stored referral link is the one the controller sends to the server for validation.
        OnboardingPreferences(app).branchReferralLink = "https://valbeto.example/r/asha-7k2"

        val referral = Intent(app, AppDeepLinkActivity::class.java)
            .putExtra("db_metadata", """{"link":{"uri":"newsapp://referral/","data":{}}}""")
        // resolveLink runs AppDeepLinkActivity on the metadata extra, and its result must carry
        // the app link as data.
        val link = resolveLink(referral).data!!
        assertEquals("dbapp://referral/", link.toString().substringBefore('?'))

        val controller = launchMain()
        val activity = controller.get()
        controller.openLink(link.toString())
        // The prompt and the controller are children of the primary navigation fragment (the nav
        // host), not of the activity's own fragment manager.
        fun fragments() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
        fun prompt() = fragments().filterIsInstance<ReferralRewardProcessInitFragment>().firstOrNull()
        controller.waitFor("the referral prompt") { prompt()?.view != null }
        assertEquals(
            listOf("You were invited", "Sign in to claim the reward of the link that brought you here.", "Claim reward"),
            shownTexts(prompt()!!.binding.root),
        )
        // The prompt records that it has been shown, and this happens only once it is on screen,
        // so the test polls for it.
        controller.waitFor("the prompt to be noted as shown") { OnboardingPreferences(app).isBranchReferralBottomSheetShown }

        prompt()!!.binding.ctaButton.performClick()
        // Under Robolectric a started activity is only recorded, so the login-controller link has
        // to be delivered by hand.
        val login = shadowOf(activity).nextStartedActivity
        assertEquals("dbapp://referral/logincontroller/", login.dataString!!.substringBefore('?'))
        assertEquals("Referral Bottomsheet", login.data!!.getQueryParameter("source"))
        controller.waitFor("the prompt to close") { prompt() == null }

        // newIntent sends the login-controller link back into the same MainActivity, which
        // navigates to the controller.
        controller.newIntent(login)
        var reward: Intent? = null
        controller.waitFor("the reward's action") { shadowOf(activity).nextStartedActivity?.also { reward = it } != null }
        assertEquals("dbapp://rewards/qr/info/?source=Referral", reward!!.dataString)
        // The server's referralInstallViaValidLink value is stored as the string "true".
        assertEquals("true", OnboardingPreferences(app).referralInstallViaValidLinkFlag)
        // After starting the reward, the controller is expected to still be attached, with
        // shouldNavigateUp set.
        assertTrue(fragments().any { it is ReferralLoginFlowControllerFragment && it.shouldNavigateUp })
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
