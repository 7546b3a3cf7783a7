package com.valbeto

import android.content.Intent
import app.network.OnboardingPreferences
import com.valbeto.features.locationselection.ui.RajyaSelectionFragment
import com.valbeto.features.onboard.ui.OnBoardFlowControllerFragment
import com.valbeto.ui.MainActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Onboarding, the start of a FRESH INSTALL: onboarding not done, the launcher intent starts
 * MainActivity under DBApplication; HomeViewModel makes the onboarding flow the graph start, so the
 * onboarding controller is the screen shown (no bottom navigation), and its view model's first step
 * (no GDPR country stored -> state selection) opens the location controller by its deep link. That link,
 * sent back to MainActivity as the platform delivers it, opens the location controller, which checks
 * the stored location and, with no city stored, opens the state selection by its link; the user skips it,
 * the controller hands "rajya_selection_skipped" back and the flow goes on to its next step, the
 * notification permission prompt (the permission is not granted).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FreshInstallStartTest {

    /**
     * Runs after each test so the next test's DBApplication does not find this one's singletons.
     */
    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `a fresh install opens the onboarding flow and its first step`() {
        val app = RuntimeEnvironment.getApplication()
        // onBoardingDone is left unset, as on a fresh install.
        assertFalse(OnboardingPreferences(app).onBoardingDone)
        val controller = launchMain(onboarded = false)
        val activity = controller.get()
        var step: Intent? = null
        // Polls until the app starts its first step or 20 s pass; on timeout step stays null, and
        // the assertions below fail.
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            step = shadowOf(app).nextStartedActivity
            if (step != null) break
            Thread.sleep(50)
        }
        assertEquals(R.id.navigation_onboard_flow, activity.navController.graph.startDestinationId)
        // primaryNavigationFragment is the destination fragment the nav host currently shows.
        val shown = activity.navHostFragment.childFragmentManager.primaryNavigationFragment
        assertTrue("shown: $shown", shown is OnBoardFlowControllerFragment)
        assertFalse("the bottom navigation is shown during onboarding", activity.binding.bottomNav.isShown)
        val link = step?.data?.toString().orEmpty()
        assertEquals("com.valbeto.action.INTERNAL_DEEP_LINK", step?.action)
        // The prefix fixes the scheme, host, path and source; the flags are checked separately
        // below, so their order in the query does not matter.
        assertTrue("first step: $link", link.startsWith("dbapp://location/locationcontroller/?source=Onboarding"))
        assertTrue("first step: $link", "isOnboarding=true" in link && "skippable=true" in link && "showGdprConsent=false" in link)

        val visited = mutableListOf<Int>()
        // Added before the link is delivered, so every destination from here on is recorded.
        activity.navController.addOnDestinationChangedListener { _, destination, _ -> visited += destination.id }
        controller.newIntent(step)
        // nextStarted takes the state selection link that the location controller starts.
        skipStateSelection(controller, nextStarted())
        // Polls for the step after the skip; on timeout next stays null.
        var next: Intent? = null
        val until = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            next = shadowOf(app).nextStartedActivity
            if (next != null) break
            Thread.sleep(50)
        }
        assertTrue("destinations: $visited", R.id.location_controller_dest in visited)
        // After the skip, the flow controller is the current destination again.
        assertEquals(R.id.onboard_flow_controller_dest, activity.navController.currentDestination?.id)
        val nextLink = next?.data?.toString().orEmpty()
        assertTrue("next step: $nextLink", nextLink.startsWith("dbapp://permission/notification/prompt/?onBoardCompleted=true"))
        // Ends the activity's lifecycle before the teardown resets the statics.
        controller.pause().stop().destroy()
    }

    /** The location controller's next screen is the state selection ([link]); its skip ends it. */
    private fun skipStateSelection(controller: ActivityController<MainActivity>, link: Intent?) {
        // A null intent or null data becomes the text "null", so the assertion fails and prints
        // it.
        assertTrue("state selection: ${link?.data}", link?.data.toString().startsWith("dbapp://location/rajyaselection/?source=Onboarding"))
        controller.newIntent(link)
        val navHost = controller.get().navHostFragment
        val deadline = System.currentTimeMillis() + 20_000
        // Waits until the shown fragment is the state selection and its view binding is set. At
        // the deadline the loop stops, and the cast after it throws if the screen never appeared.
        while ((navHost.childFragmentManager.primaryNavigationFragment as? RajyaSelectionFragment)?.binding == null &&
            System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        (navHost.childFragmentManager.primaryNavigationFragment as RajyaSelectionFragment).binding!!.tvSkip.performClick()
    }

    /** Runs the main looper until the app starts its next screen (an activity intent), or 20 s. */
    private fun nextStarted(): Intent? {
        // nextStartedActivity removes the intent it returns, so each call consumes one started
        // screen and a later call sees the next one.
        val app = RuntimeEnvironment.getApplication()
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        // Null after 20 s with no started screen.
        return null
    }

    @Test
    fun `with notifications allowed the flow skips the prompt, closes and opens the home screen with its bottom bar`() {
        val app = RuntimeEnvironment.getApplication()
        // With the permission granted, the notification prompt is skipped.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val controller = launchMain(onboarded = false)
        // The first step is again the location controller.
        val locationStep = nextStarted()
        assertTrue("first step: ${locationStep?.data}", locationStep?.data.toString().startsWith("dbapp://location/locationcontroller/"))
        controller.newIntent(locationStep)
        skipStateSelection(controller, nextStarted())
        // No welcome video is stored: after the location step the flow closes as completed.
        val close = nextStarted()
        val home = close?.data?.toString().orEmpty()
        assertTrue("after the location step: $home", home.startsWith("dbapp://newsfeed/?source=Onboarding"))
        // popUpId carries the onboarding graph's id; -1 means the extra is missing.
        assertEquals(R.id.navigation_onboard_flow, close?.getIntExtra("popUpId", -1))
        // The flow marks onboarding done on its own coroutine, beside the close event.
        val marked = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s, since the flag may be written after the close intent was started.
        while (!OnboardingPreferences(app).onBoardingDone && System.currentTimeMillis() < marked) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue("onboarding is not marked done", OnboardingPreferences(app).onBoardingDone)
        // Delivering the close link should leave the onboarding graph and open the news feed.
        controller.newIntent(close)
        val navController = controller.get().navController
        val deadline = System.currentTimeMillis() + 20_000
        // Polls until the news feed is current or 20 s pass.
        while (navController.currentDestination?.id != R.id.news_feed_dest && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        assertEquals(R.id.news_feed_dest, navController.currentDestination?.id)
        assertTrue("the bottom navigation is hidden on the home feed", controller.get().binding.bottomNav.isShown)
        controller.pause().stop().destroy()
    }

    companion object {
        /**
         * One server serves both tests, so any state one test leaves on it is seen by the other.
         */
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
