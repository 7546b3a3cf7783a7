/*
 * Sends the offer controller link through a launched MainActivity and follows its login gate with
 * the nav controller and the shadow activity's started intents. The first test turns hybSubs on
 * through UserConfigRepository once the server's config is stored, then plays the login flow by
 * hand. It waits for the phone step, marks the user signed in, writes isLoginFlowSuccess into the
 * gate's saved state and pops back. The second test keeps the default config and watches fragment
 * creation, because the controller can leave before any wait would see it on screen.
 */
package com.valbeto.features.subscription.ui

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import app.login3.LoginPreferences
import app.prefs.listeners.ConfigPrefs
import app.prefs.listeners.UserAccountPrefs
import app.registry3.toDeepLink
import app.userconfig.sync.UserConfigRepository
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.features.subscription.ui.offer.OfferFragment
import com.valbeto.launchMain
import com.valbeto.libraries.actions.data.OfferControllerDeepLinkData
import com.valbeto.libraries.core.userConfig.data.Config
import com.valbeto.openLink
import com.valbeto.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The login gate before the offer: with hybrid subscription on (the user config's hybSubs), the
 * offer controller link that the profile's subscribe row opens (OfferControllerDeepLinkData,
 * dbapp://subscription/controller/offer) brings up the controller; a signed-out user is sent to the login
 * flow (dbapp://login/) first, and once the login flow reports success the user's subscription status is
 * asked of the billing service and the offer screen opens. With hybrid subscription off (the default) the
 * controller leaves at once (it still builds its graph after leaving, so whether its login check reaches a
 * signed-out user before it is gone is a race that this test does not decide).
 */
@RunWith(RobolectricTestRunner::class)
class OfferControllerJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `a signed-out user logs in first, then goes on to the offer`() {
        val app = RuntimeEnvironment.getApplication()
        // Written before launch so that the controller meets a signed-out user.
        LoginPreferences(app).isLoggedIn = false
        val controller = launchMain()
        val activity = controller.get()
        // The server's user config has been stored; hybrid subscription is then switched on in it.
        val config = UserConfigRepository(ConfigPrefs(app), UserAccountPrefs(app))
        controller.waitFor("the user config") { config.configSharedPreferences.tweakData != null }
        config.setTweaks(listOf(Config.TweakDTO("hybSubs", 0, Int.MAX_VALUE, "true")))
        // toDeepLink builds the link from the data class; its source, Profile, is checked later on
        // the login link.
        controller.openLink(OfferControllerDeepLinkData(source = "Profile").toDeepLink().deepLink)

        var login: Intent? = null
        // The also block keeps the intent, because nextStartedActivity removes it from the queue.
        controller.waitFor("the controller to open the login flow") { shadowOf(activity).nextStartedActivity?.also { login = it } != null }
        // Only the part before the query is compared, since the login link also carries parameters
        // such as source.
        assertEquals("dbapp://login/", login!!.dataString!!.substringBefore('?'))
        assertEquals("Profile", login!!.data!!.getQueryParameter("source"))
        val navController = activity.findNavController(R.id.nav_host_fragment)
        // Handing the login link back makes MainActivity navigate to the login flow on top of the
        // gate.
        controller.newIntent(login)
        controller.waitFor("the login flow") { navController.currentDestination?.id == R.id.loginFlowControllerFragment }
        // The gate stays under the login flow, so it is the entry that receives the flow's result
        // when the flow is popped.
        assertEquals(R.id.offer_controller_fragment_dest, navController.previousBackStackEntry?.destination?.id)
        // The login flow is shown once it has sent the signed-out user to its phone step (the navigation alone may have
        // run inline in newIntent, its fragment transaction still pending: popped then, the gate's view never comes back
        // to read the result; and a sign-in before the flow's own login check would end the flow as not needed).
        controller.waitFor("the phone step") { shadowOf(activity).nextStartedActivity?.data?.host == "logininternal" }

        // The user signs in and the login flow hands its success to the controller.
        LoginPreferences(app).isLoggedIn = true
        // The result is written to the gate's own back stack entry before the pop, so the gate
        // finds it when it comes back into view.
        navController.previousBackStackEntry!!.savedStateHandle["isLoginFlowSuccess"] = true
        navController.popBackStack()
        // The gate goes on to the offer only after reading the success; the billing status call on
        // the way is answered by StandInServer.
        controller.waitFor("the offer screen") { navController.currentDestination?.id == R.id.offer_fragment_dest }
        // The offer takes the gate's place: back from it leaves the gate too.
        assertNotEquals(R.id.offer_controller_fragment_dest, navController.previousBackStackEntry?.destination?.id)
        // The primary navigation fragment is the nav host, and the offer fragment is one of its
        // children.
        val host = activity.supportFragmentManager.primaryNavigationFragment!!
        // Creation alone is not enough: the OfferFragment must also have a view, which shows the
        // screen was built.
        controller.waitFor("the offer screen's view") { host.childFragmentManager.fragments.any { it is OfferFragment && it.view != null } }
    }

    @Test
    fun `with hybrid subscription off the controller leaves`() {
        LoginPreferences(RuntimeEnvironment.getApplication()).isLoggedIn = false
        val controller = launchMain()
        val activity = controller.get()
        val navController = activity.findNavController(R.id.nav_host_fragment)
        // The start destination, which the controller must bring the user back to.
        val home = navController.currentDestination!!.id
        var opened = false
        // Fragment callbacks catch the controller's creation even if it has left before a poll
        // runs; false limits them to the host's direct children.
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                    if (f is OfferControllerFragment) opened = true
                }
            },
            false,
        )
        controller.openLink(OfferControllerDeepLinkData(source = "Profile").toDeepLink().deepLink)
        controller.waitFor("the controller") { opened }
        // Reaching the recorded start destination again shows that the controller left instead of
        // staying on screen.
        controller.waitFor("the controller to leave") { navController.currentDestination?.id == home }
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
