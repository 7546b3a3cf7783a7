/*
 * Hosts the profile flow controller's own navigation graph in a bare AppCompatActivity and checks
 * which internal deep link it starts for each login state. open builds and sets up the activity,
 * then adds a NavHostFragment carrying the source and loginMessage arguments and commits it
 * immediately, so the controller fragment exists on return. startedLink then drains the main
 * looper until Robolectric records a started activity and returns its data. The activity
 * controller is kept in a field so that tearDown can destroy the activity after each test, before
 * AppStatics is reset.
 */
package com.valbeto.features.userprofilecontroller

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.login3.LoginPreferences
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.features.userprofilecontroller.ui.UserProfileFlowControllerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Profile: under the app (DBApplication), the profile flow controller (its navigation
 * destination, opened with the profile link's data) sends a signed-out user to the login flow and a
 * signed-in user to the profile, and shows its close button once it is ready.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileFlowControllerJobTest {

    private val app = RuntimeEnvironment.getApplication() as Application

    /**
     * Null until open runs; tearDown uses it to pause, stop and destroy that test's activity.
     */
    private var activityController: ActivityController<AppCompatActivity>? = null

    @After
    fun tearDown() {
        activityController?.pause()?.stop()?.destroy()
        AppStatics.reset()
    }

    /** Opens the controller as the profile link opens it; returns the activity and the controller. */
    private fun open(): Pair<AppCompatActivity, UserProfileFlowControllerFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            // The theme has to be set before setup runs onCreate and inflates views, or the
            // activity starts with its default theme.
            it.get().setTheme(R.style.AppTheme)
            activityController = it
        }.setup().get()
        val host = NavHostFragment.create(
            R.navigation.navigation_user_profile_controller,
            bundleOf("source" to "Profile Section", "loginMessage" to "Sign in to see your profile"),
        )
        // commitNow makes sure the host and its start destination are created before the next line
        // looks for the controller; single() fails if there is none or more than one.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val controller = host.childFragmentManager.fragments.filterIsInstance<UserProfileFlowControllerFragment>().single()
        return activity to controller
    }

    /** The deep link the controller started, after running the main looper (and the IO check) for up to 10 s. */
    private fun startedLink(activity: AppCompatActivity): String {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let {
                // Every link the controller opens must carry the internal deep link action, so a
                // wrong action fails at once instead of timing out.
                assertEquals("com.valbeto.action.INTERNAL_DEEP_LINK", it.action)
                return it.dataString!!
            }
            Thread.sleep(20)
        }
        // Reached only when no activity was started within the 10 s.
        throw AssertionError("the controller opened nothing")
    }

    @Test
    fun `a signed-out user is sent to the login flow with the controller's message`() {
        LoginPreferences(app).isLoggedIn = false
        val (activity, controller) = open()

        val link = startedLink(activity)

        assertEquals(
            "dbapp://logininternal/?source=Profile%20Section&skippable=true&loginMessage=Sign%20in%20to%20see%20your%20profile&allowEditProfile=true",
            link.replace("+", "%20"),
        )
        // The close button shows once the controller is ready (5 s after it opened).
        assertEquals(View.GONE, controller.binding.imageView.visibility)
        // idleFor moves the paused main looper's clock forward 5 s and runs the delayed task that
        // shows the close button, without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(View.VISIBLE, controller.binding.imageView.visibility)
    }

    @Test
    fun `a signed-in user is sent to the profile`() {
        LoginPreferences(app).isLoggedIn = true

        val (activity, _) = open()
        val link = startedLink(activity)

        assertNotNull(link)
        assertEquals(
            "dbapp://userprofile/?source=Profile%20Section&skippable=false&loginSource=Profile%20Section&isFirstTimeLogin=false",
            link.replace("+", "%20"),
        )
    }
}
