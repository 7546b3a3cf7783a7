/*
 * Runs the notification permission prompt inside a NavHostFragment on a bare AppCompatActivity,
 * using the app's navigation graph with an extra start destination placed below the prompt. The
 * test navigates by the URI built from NotificationPermissionPromptDeepLinkData, reads the
 * prompt's texts and clicks its button. It then polls OnboardingPreferences until the flag is set.
 * The activity goes through pause and resume once before and once after the permission is granted.
 * The main looper is idled after each step because Robolectric runs posted work only when asked,
 * and the finally block tears the activity down even when an assertion fails.
 */
package com.valbeto.features.notificationsettings.ui.view

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.network.OnboardingPreferences
import app.registry3.toDeepLink
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.libraries.actions.data.NotificationPermissionPromptDeepLinkData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Notification permission: the onboarding flow opens the permission prompt by its
 * dbapp://permission/notification/prompt/ deep link (as the app navigates dbapp links, through the
 * app's navigation graph, under DBApplication); the prompt shows its text and marks the permission
 * screen as shown, and once the permission is granted it returns "done" with the onboarding flag it
 * was opened with to the screen below.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NotificationPermissionPromptJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    /**
     * Runs every task waiting on the paused main looper, so navigation, fragment transactions and
     * posted callbacks take effect before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun thePromptOpensFromItsDeepLinkAndReturnsDoneOnceGranted() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, so the views the prompt inflates can resolve their
        // AppCompat theme attributes.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        try {
            val host = NavHostFragment()
            // commitNow attaches the host synchronously, so its navController is ready on the next
            // line.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
            val navController = host.navController
            // The app's graph, started at a plain screen that stands for the onboarding flow below the prompt.
            val graph = navController.navInflater.inflate(R.navigation.nav_graph)
            // A plain Fragment destination with an id of its own gives the graph a start that is
            // not the prompt, so leaving the prompt lands on this screen.
            val below = navController.navigatorProvider.getNavigator(FragmentNavigator::class.java).createDestination()
                .apply { id = 0x0fff0001; setClassName(Fragment::class.java.name) }
            graph.addDestination(below)
            // The start destination is changed before the graph is assigned, which makes this
            // plain screen the first back-stack entry in place of the graph's declared start.
            graph.setStartDestination(below.id)
            navController.graph = graph
            idle()

            val data = NotificationPermissionPromptDeepLinkData(source = "Onboarding Flow", onBoardCompleted = false)
            // toDeepLink turns the data into the dbapp URI. navigate matches that URI against the
            // deep links in the graph and throws IllegalArgumentException if none matches.
            navController.navigate(Uri.parse(data.toDeepLink().deepLink))
            idle()

            assertEquals(R.id.notification_permission_prompt_dest, navController.currentDestination!!.id)
            // The NavHostFragment makes the fragment it shows the primary navigation fragment of
            // its child manager, which is how the test reaches the prompt instance.
            val prompt = host.childFragmentManager.primaryNavigationFragment!!
            assertEquals(NotificationPermissionPromptFragment::class.java.name, prompt.javaClass.name)
            val texts = listOf(R.id.icon_forward, R.id.txt_subtitle).map { prompt.requireView().findViewById<TextView>(it).text.toString() }
            assertEquals(listOf("Turn on notifications", "Get the news that matters to you"), texts)
            // Allow asks the system for the permission and marks the permission screen as shown.
            prompt.requireView().findViewById<android.view.View>(R.id.btn_go_to_settings).performClick()
            val prefs = OnboardingPreferences(app)
            // Polls for up to 5 seconds, idling the looper and sleeping 20 ms each round, so a
            // flag written later or off the main thread still counts. If the deadline passes, the
            // assertion below fails.
            val deadline = System.currentTimeMillis() + 5_000
            while (!prefs.isNotificationPermissionShown && System.currentTimeMillis() < deadline) {
                idle()
                Thread.sleep(20)
            }
            assertTrue("the permission screen is marked as shown", prefs.isNotificationPermissionShown)

            // Without the permission the prompt stays; once it is granted, the next resume returns.
            controller.pause().resume()
            idle()
            assertEquals(R.id.notification_permission_prompt_dest, navController.currentDestination!!.id)
            // Granting through the shadow application changes what permission checks return; the
            // prompt sees the change only at its next resume.
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            controller.pause().resume()
            idle()

            assertEquals(below.id, navController.currentDestination!!.id)
            // The prompt leaves its result as a Bundle under "result" in the saved state of the
            // entry below it; the !! fails the test if no result was set.
            val result = navController.currentBackStackEntry!!.savedStateHandle.get<Bundle>("result")!!
            assertEquals("notification_permission_prompt_done", result.getString("navigation_result_key"))
            // The default of true makes this line fail if the key is missing, so a false here
            // means the prompt passed back the onBoardCompleted value it was opened with.
            assertEquals(false, result.getBoolean("isOnBoardCompleted", true))
        } finally {
            // pause, stop and destroy, in that order, take the activity through the rest of its
            // lifecycle, so no live activity remains when the test ends.
            controller.pause().stop().destroy()
        }
    }
}
