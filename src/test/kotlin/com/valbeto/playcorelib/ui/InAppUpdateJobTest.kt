/*
 * Checks the in-app update link in two setups. The first launches MainActivity, opens the
 * immediate-update link and polls for up to 10 seconds until the activity's updater holds an
 * update wrapper. It then checks that the headless fragment is no longer the current destination.
 * The second hosts the navigation_inappupdate graph in a plain AppCompatActivity with a flexible
 * update type. That activity has no update flow, so the fragment must start a market intent in a
 * new task instead.
 */
package com.valbeto.playcorelib.ui

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.valbeto.AppStatics
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.openLink
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * In-app update: the app's internal link dbapp://playcore/inappupdate opens the headless
 * InAppUpdateHeadlessFragment in MainActivity's navigation graph; it hands the update type to the
 * activity's update flow and leaves the back stack at once.
 */
@RunWith(RobolectricTestRunner::class)
class InAppUpdateJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `the in-app update link starts the activity's update flow and leaves no screen behind`() {
        val controller = launchMain()
        val activity = controller.get()
        ShadowLooper.idleMainLooper()
        // No update flow runs before the link is opened.
        assertEquals(null, activity.inAppUpdater.updateWrapper)
        // The query carries the source and the update type that the fragment passes on to the
        // activity's update flow.
        controller.openLink("dbapp://playcore/inappupdate?source=Profile&updateType=immediate")
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.inAppUpdater.updateWrapper == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        assertNotNull("the immediate update flow was not started", activity.inAppUpdater.updateWrapper)
        // One more idle lets the fragment's leaving of the back stack run before the destination
        // is checked.
        ShadowLooper.idleMainLooper()
        assertNotEquals(
            com.valbeto.R.id.navigation_inappupdate_fragment,
            activity.navController.currentDestination?.id,
        )
    }

    @Test
    fun `an activity that runs no update flow sends the user to the store page of the app`() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, because an AppCompatActivity needs an AppCompat theme
        // when it is created.
        controller.get().setTheme(com.valbeto.R.style.AppTheme)
        val activity = controller.setup().get()
        val host = NavHostFragment.create(
            com.valbeto.R.navigation.navigation_inappupdate,
            bundleOf("source" to "Profile", "updateType" to "flexible"),
        )
        // commitNow adds the host at once, so the graph's start destination is created by the
        // following idle.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        ShadowLooper.idleMainLooper()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("market://details?id=${activity.packageName}"), started.data)
        // Masking tests only the NEW_TASK bit, whatever other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    companion object {
        /**
         * One server serves both tests; it is stopped after the class.
         */
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
