package com.valbeto.features.categorypreference.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.OnboardingPreferences
import com.facebook.internal.FacebookInitProvider
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.libraries.appcoredatabase.AppCoreDatabase
import com.valbeto.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.net.ServerSocket
import java.net.Socket
import java.net.URL

/**
 * Job 8 (category preferences): the app link dbapp://category/preference/ opens the category grid
 * in MainActivity's navigation graph with the stand-in server's categories; picking one and saving
 * sends the choice to the server, stores it as the selected category and leaves the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CategoryPreferenceJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitFor(controller: ActivityController<MainActivity>, what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) {
                "timed out waiting for $what; screen: ${texts(controller.get().window.decorView)}"
            }
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }

    @Test
    fun `the category preference link shows the server's categories and saves the picked one`() {
        val app = RuntimeEnvironment.getApplication()
        OnboardingPreferences(app).onBoardingDone = true
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3c2a1b0e9d8c7a")
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.valbeto.FacebookInitProvider")
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.valbeto", MainActivity::class.java.name)
        val controller = Robolectric.buildActivity(MainActivity::class.java, launcher).setup()
        val activity = controller.get()
        controller.newIntent(
            Intent("com.valbeto.action.INTERNAL_DEEP_LINK", Uri.parse("dbapp://category/preference/?source=Profile%20Section&skippable=false"))
                .setClassName("com.valbeto", MainActivity::class.java.name)
        )
        fun screen() = activity.supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.fragments?.filterIsInstance<CategoryPreferenceFragment>()?.firstOrNull()
        val root = activity.window.decorView
        waitFor(controller, "the category grid") {
            activity.navController.currentDestination?.id == R.id.navigation_category_preference_fragment &&
                "Sports" in texts(root)
        }
        val shown = texts(root)
        assertTrue("categories: $shown", "National" in shown && "Business" in shown)

        val grid = screen()!!.binding.recyclerView
        val sports = (0 until grid.childCount).map { grid.getChildAt(it) }.first { "Sports" in texts(it) }
        sports.performClick()
        ShadowLooper.idleMainLooper()
        screen()!!.binding.primaryButton.performClick()
        waitFor(controller, "the screen to close after saving") {
            activity.navController.currentDestination?.id != R.id.navigation_category_preference_fragment
        }

        val stored = runBlocking { AppCoreDatabase.instance!!.categoryPreferenceDao().getSelectedCategory() }
        assertEquals(listOf("sports"), stored)
        val served = URL(System.getProperty("app.baseUrl") + "api/1.0/user/prefs/cats").readText()
        assertTrue("server: $served", Regex("\"id\": 102, [^}]*\"selected\": true").containsMatchIn(served))
        assertTrue("server: $served", !Regex("\"id\": 101, [^}]*\"selected\": true").containsMatchIn(served))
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
