/*
 * Follows the actionable login link through MainActivity, feeding each started intent back with
 * newIntent because Robolectric only queues them. The first test checks the login link the
 * controller starts. It then acts as the login flow: it writes isLoginFlowSuccess into the
 * savedStateHandle of the entry below and pops the stack. It expects the controller to start the
 * action intent. The second test writes false and expects a return to the home destination with
 * nothing started. Both tests mark the user signed out before launch.
 */
package com.valbeto.loginprofilepreferences

import androidx.navigation.findNavController
import app.login3.LoginPreferences
import app.registry3.toDeepLink
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.libraries.actions.data.LoginActionableControllerDeeplinkData
import com.valbeto.loginprofilepreferences.ui.LoginActionableFlowController
import com.valbeto.loginprofilepreferences.ui.LoginFlowControllerFragment
import com.valbeto.openLink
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

/**
 * Login before an action: the actionable login link (dbapp://login/actionable/controller/,
 * LoginActionableControllerDeeplinkData) brings up its controller in MainActivity's graph, which opens the
 * login flow (dbapp://login/) for the signed-out user; once the login flow reports success the controller
 * runs the link's action (the app's internal JSON navigation); after a failed login it goes back.
 */
@RunWith(RobolectricTestRunner::class)
class LoginActionableFlowJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    /**
     * This JSON is later expected back unchanged as the db_metadata extra of the action intent.
     */
    private val action = """{"type":"deeplink","url":"dbapp://bookmark/?source=Push"}"""

    @Test
    fun `the actionable link routes to login and, once signed in, runs its action`() {
        // Set before launchMain so the controller sees a signed-out user and opens the login flow.
        LoginPreferences(RuntimeEnvironment.getApplication()).isLoggedIn = false
        val controller = launchMain()
        val activity = controller.get()
        // The source "Push" and the login message given here must reappear as query parameters on
        // the login link.
        controller.openLink(
            LoginActionableControllerDeeplinkData("Push", false, action, loginMessage = "Sign in to save the story")
                .toDeepLink().deepLink,
        )
        var login: android.content.Intent? = null
        // Reading nextStartedActivity consumes the intent, so the also block keeps it the first
        // time it is non-null.
        controller.waitFor("the controller to open the login flow") { shadowOf(activity).nextStartedActivity?.also { login = it } != null }
        // The query is cut off so only the scheme, host and path are compared; its parameters are
        // checked one by one below.
        assertEquals("dbapp://login/", login!!.dataString!!.substringBefore('?'))
        assertEquals("Push", login!!.data!!.getQueryParameter("source"))
        assertEquals("Sign in to save the story", login!!.data!!.getQueryParameter("loginMessage"))
        // Query values are strings, so the flag is compared with the text "true".
        assertEquals("true", login!!.data!!.getQueryParameter("isFromActionableDependency"))

        // The login flow opens above the controller and, for the signed-out user, starts the phone step.
        controller.newIntent(login)
        val navController = activity.findNavController(R.id.nav_host_fragment)
        controller.waitFor("the login flow controller") { navController.currentDestination?.id == R.id.loginFlowControllerFragment }
        // The entry below the login flow must be the actionable controller, which shows the flow
        // opened above it rather than replacing it.
        assertEquals(R.id.loginActionableFlowController, navController.previousBackStackEntry?.destination?.id)
        var phone: android.content.Intent? = null
        // Draining the login flow's own intent, the phone step, leaves the action intent as the
        // next one in the queue.
        controller.waitFor("the phone step") { shadowOf(activity).nextStartedActivity?.also { phone = it } != null }
        assertEquals("logininternal", phone!!.data!!.host)

        // The login flow hands its success to the controller and is popped: the controller runs the link's action.
        navController.previousBackStackEntry!!.savedStateHandle["isLoginFlowSuccess"] = true
        // Writing to the previous entry and then popping is the same hand-off that
        // LoginFlowControllerJobTest sees the controller make to the screen below it.
        navController.popBackStack()
        var run: android.content.Intent? = null
        controller.waitFor("the link's action") { shadowOf(activity).nextStartedActivity?.also { run = it } != null }
        val host = activity.supportFragmentManager.primaryNavigationFragment!!
        // The action runs as an intent with the app's internal deep link action. It carries the
        // action JSON and the link's source as extras.
        assertEquals("com.valbeto.action.INTERNAL_DEEP_LINK", run!!.action)
        assertEquals(action, run!!.getStringExtra("db_metadata"))
        assertEquals("Push", run!!.getStringExtra("source"))
        // After the pop, no LoginFlowControllerFragment is left among the nav host's children.
        assertEquals(false, host.childFragmentManager.fragments.any { it is LoginFlowControllerFragment })
    }

    @Test
    fun `after a failed login the controller goes back without running the action`() {
        LoginPreferences(RuntimeEnvironment.getApplication()).isLoggedIn = false
        val controller = launchMain()
        val activity = controller.get()
        val navController = activity.findNavController(R.id.nav_host_fragment)
        // The starting destination is recorded so the test can wait for a return to it.
        val home = navController.currentDestination!!.id
        controller.openLink(LoginActionableControllerDeeplinkData("Push", false, action).toDeepLink().deepLink)
        var login: android.content.Intent? = null
        controller.waitFor("the controller to open the login flow") { shadowOf(activity).nextStartedActivity?.also { login = it } != null }
        controller.newIntent(login)
        controller.waitFor("the login flow controller") { navController.currentDestination?.id == R.id.loginFlowControllerFragment }
        // Shown once it has opened its phone step: popped before its fragment transaction ran, the controller's view never
        // comes back to read the result (and a phone step opened after the pop would be a started activity).
        controller.waitFor("the phone step") { shadowOf(activity).nextStartedActivity?.data?.host == "logininternal" }

        // false is the failed result; with it, the controller is expected to leave the stack.
        navController.previousBackStackEntry!!.savedStateHandle["isLoginFlowSuccess"] = false
        navController.popBackStack()
        controller.waitFor("the controller to go back") { navController.currentDestination?.id == home }
        // The phone step was drained above, so an empty queue shows that the action never ran.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
