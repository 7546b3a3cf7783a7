package com.valbeto.playcorelib.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.network.OnboardingPreferences
import com.facebook.internal.FacebookInitProvider
import com.valbeto.AppStatics
import com.valbeto.ui.MainActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.net.ServerSocket
import java.net.Socket

/**
 * Job 33 (in-app update): the app's internal link dbapp://playcore/inappupdate opens the headless
 * InAppUpdateHeadlessFragment in MainActivity's navigation graph; it hands the update type to the
 * activity's update flow and leaves the back stack at once.
 */
@RunWith(RobolectricTestRunner::class)
class InAppUpdateJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `the in-app update link starts the activity's update flow and leaves no screen behind`() {
        val app = RuntimeEnvironment.getApplication()
        OnboardingPreferences(app).onBoardingDone = true
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3c2a1b0e9d8c7a")
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.valbeto.FacebookInitProvider")
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.valbeto", MainActivity::class.java.name)
        val controller = Robolectric.buildActivity(MainActivity::class.java, launcher).setup()
        val activity = controller.get()
        ShadowLooper.idleMainLooper()
        // No update flow runs before the link is opened.
        assertEquals(null, activity.inAppUpdater.updateWrapper)
        val link = Uri.parse("dbapp://playcore/inappupdate?source=Profile&updateType=immediate")
        controller.newIntent(Intent("com.valbeto.action.INTERNAL_DEEP_LINK", link).setPackage("com.valbeto"))
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.inAppUpdater.updateWrapper == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        assertNotNull("the immediate update flow was not started", activity.inAppUpdater.updateWrapper)
        ShadowLooper.idleMainLooper()
        assertNotEquals(
            com.valbeto.R.id.navigation_inappupdate_fragment,
            activity.navController.currentDestination?.id,
        )
    }

    @Test
    fun `an activity that runs no update flow sends the user to the store page of the app`() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.valbeto.R.style.AppTheme)
        val activity = controller.setup().get()
        val host = NavHostFragment.create(
            com.valbeto.R.navigation.navigation_inappupdate,
            bundleOf("source" to "Profile", "updateType" to "flexible"),
        )
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        ShadowLooper.idleMainLooper()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("market://details?id=${activity.packageName}"), started.data)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    companion object {
        private lateinit var server: Process

        @BeforeClass
        @JvmStatic
        fun startServer() {
            val port = ServerSocket(0).use { it.localPort }
            server = ProcessBuilder("python3", "stubs/server/server.py", "--port", port.toString()).inheritIO().start()
            val deadline = System.currentTimeMillis() + 10_000
            while (runCatching { Socket("localhost", port).close() }.isFailure) {
                check(System.currentTimeMillis() < deadline) { "the stand-in server did not start" }
                Thread.sleep(100)
            }
            System.setProperty("app.baseUrl", "http://localhost:$port/")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.destroy()
    }
}
