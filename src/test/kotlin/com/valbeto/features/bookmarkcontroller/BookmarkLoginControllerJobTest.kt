/*
 * Hosts the bookmark navigation graph in a bare AppCompatActivity, adding a plain Fragment
 * destination as start so the controller has a screen below it. open() navigates by the
 * controller's deep link, idles the main looper, and returns the activity, the host and the single
 * controller fragment. returnTo writes the login result into the current back stack entry's saved
 * state, then detaches and reattaches the controller to show it again. The tests read started
 * intents from the activity's shadow to see which link the controller started. They also check
 * that a controller restored after recreation starts nothing.
 */
package com.valbeto.features.bookmarkcontroller

import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.registry3.toDeepLink
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.features.bookmarkcontroller.ui.BookmarkLoginFlowController
import com.valbeto.libraries.actions.data.BookmarkLoginControllerDeeplinkData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * Bookmarks, signed-out entry: under the app (DBApplication), the bookmark login controller,
 * opened by its dbapp://bookmark/controller/ link from the screen below it, starts the login flow
 * with its message; once the login flow reports success it opens the bookmarks, and after a failed
 * login it goes back to the screen below.
 */
@RunWith(RobolectricTestRunner::class)
class BookmarkLoginControllerJobTest {

    /**
     * Id of the plain screen below the controller; addDestination would replace any graph
     * destination that has the same id.
     */
    private val below = 1

    /**
     * Kept so tearDown can destroy the activity, and so the recreate test can reach the rebuilt
     * activity.
     */
    private var activityController: ActivityController<AppCompatActivity>? = null

    @After
    fun tearDown() {
        activityController?.pause()?.stop()?.destroy()
        AppStatics.reset()
    }

    private fun open(): Triple<AppCompatActivity, NavHostFragment, BookmarkLoginFlowController> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(R.style.AppTheme)
            activityController = it
        }.setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        // The bookmark graph of the app, started from a plain screen standing for the one below.
        val navController = host.navController
        // The graph's own start is replaced by the plain screen, so the deep link places the
        // controller above it and going back has somewhere to land.
        val graph = navController.navInflater.inflate(R.navigation.navigation_bookmark)
        graph.addDestination(
            navController.navigatorProvider.getNavigator(FragmentNavigator::class.java).createDestination().apply {
                id = below
                setClassName(Fragment::class.java.name)
            },
        )
        graph.setStartDestination(below)
        // Setting the graph navigates to its start destination, so the plain screen is on the back
        // stack before the deep link.
        navController.graph = graph
        navController.navigate(
            Uri.parse(BookmarkLoginControllerDeeplinkData("Profile Section", loginMessage = "Sign in to see your saved stories").toDeepLink().deepLink),
        )
        // Idling runs the controller's start-up, during which it starts the login flow read by the
        // tests.
        shadowOf(Looper.getMainLooper()).idle()
        // single() throws if the deep link added the controller more than once or not at all.
        val controller = host.childFragmentManager.fragments.filterIsInstance<BookmarkLoginFlowController>().single()
        return Triple(activity, host, controller)
    }

    /** Shows the controller again, as when the login flow above it is popped with its result. */
    private fun returnTo(host: NavHostFragment, controller: BookmarkLoginFlowController, loginSucceeded: Boolean) {
        // The current entry is the controller's own, as nothing was navigated to above it within
        // the graph.
        host.navController.currentBackStackEntry!!.savedStateHandle["isLoginFlowSuccess"] = loginSucceeded
        // Detaching and attaching in two separate commits takes the controller's view down and
        // builds it again, so the controller runs its view set-up once more with the result in
        // place.
        host.childFragmentManager.beginTransaction().detach(controller).commitNow()
        host.childFragmentManager.beginTransaction().attach(controller).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `the controller starts the login flow and opens the bookmarks after a successful login`() {
        val (activity, host, controller) = open()

        val login = shadowOf(activity).nextStartedActivity
        // The login flow is started as an activity with the app's internal deep link action, not
        // by navigating inside this graph.
        assertEquals("com.valbeto.action.INTERNAL_DEEP_LINK", login.action)
        assertEquals("dbapp://login/", login.dataString!!.substringBefore('?'))
        assertEquals("Profile Section", login.data!!.getQueryParameter("source"))
        assertEquals("Sign in to see your saved stories", login.data!!.getQueryParameter("loginMessage"))
        // Query parameters are strings, so the non-skippable login shows as "false".
        assertEquals("false", login.data!!.getQueryParameter("skippable"))

        returnTo(host, controller, loginSucceeded = true)

        // After a successful login, the next started intent opens the bookmarks with the same
        // source.
        val bookmarks = shadowOf(activity).nextStartedActivity
        assertEquals("dbapp://bookmark/", bookmarks.dataString!!.substringBefore('?'))
        assertEquals("Profile Section", bookmarks.data!!.getQueryParameter("source"))
    }

    @Test
    fun `the controller restored after the activity is recreated does not start the login flow again`() {
        val (activity, _, _) = open()
        // Consumes the login intent from the first launch, so only intents started after
        // recreation are counted.
        shadowOf(activity).nextStartedActivity

        // recreate saves state, destroys the activity and builds a new one, which restores the
        // host and its fragments from the saved state.
        activityController!!.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val restored = activityController!!.get()
        val host = restored.supportFragmentManager.findFragmentById(android.R.id.content) as NavHostFragment
        // Exactly one controller comes back, and it starts no second login.
        assertEquals(1, host.childFragmentManager.fragments.filterIsInstance<BookmarkLoginFlowController>().size)
        assertNull(shadowOf(restored).nextStartedActivity)
    }

    @Test
    fun `after a failed login the controller goes back without opening the bookmarks`() {
        val (activity, host, controller) = open()
        // Consumes the first login intent, so the check below sees only what the failed result
        // causes.
        shadowOf(activity).nextStartedActivity

        returnTo(host, controller, loginSucceeded = false)

        assertNull(shadowOf(activity).nextStartedActivity)
        // Going back pops the controller, so the plain screen is current again.
        assertEquals(below, host.navController.currentDestination!!.id)
    }
}
