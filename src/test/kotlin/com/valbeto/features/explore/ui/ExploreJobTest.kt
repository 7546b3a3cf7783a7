package com.valbeto.features.explore.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.network.OnboardingPreferences
import com.facebook.internal.FacebookInitProvider
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.ui.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.TimeUnit

/**
 * Job 7 (explore): the app link dbapp://explore/ opens the explore screen through MainActivity's navigation
 * graph; it shows the e-paper row and the stand-in server's explore list, the search box narrows the list to
 * the rows whose name starts with the text, and a row opens its category feed's link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ExploreJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is EditText -> emptyList()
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
            // The search box is debounced (200 ms on the main looper): let the looper's clock run too.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    @Test
    fun `the explore link shows the server's list, the search box narrows it and a row opens its feed`() {
        val app = RuntimeEnvironment.getApplication()
        OnboardingPreferences(app).onBoardingDone = true
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3c2a1b0e9d8c7a")
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.valbeto.FacebookInitProvider")
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.valbeto", MainActivity::class.java.name)
        val controller = Robolectric.buildActivity(MainActivity::class.java, launcher).setup()
        val activity = controller.get()
        controller.newIntent(
            Intent("com.valbeto.action.INTERNAL_DEEP_LINK", Uri.parse("dbapp://explore/?source=test"))
                .setClassName("com.valbeto", MainActivity::class.java.name)
        )
        val root = activity.window.decorView
        waitFor(controller, "the explore list") {
            activity.navController.currentDestination?.id == R.id.navigation_explore_fragment &&
                "Sports" in texts(root)
        }
        val shown = texts(root)
        assertTrue("explore list: $shown", "National" in shown && "Business" in shown)
        assertTrue("explore list: $shown", app.getString(R.string.epaper_display_name) in shown)

        root.findViewById<EditText>(R.id.search_input).setText("spo")
        waitFor(controller, "the searched list") { "National" !in texts(root) }
        val searched = texts(root)
        assertTrue("searched list: $searched", "Sports" in searched)
        assertFalse("searched list: $searched", "Business" in searched)

        val list = root.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.results_list)
        list.getChildAt(0).performClick()
        var opened: Intent? = null
        waitFor(controller, "the row's link") {
            opened = shadowOf(activity).nextStartedActivity
            opened != null
        }
        assertTrue("opened ${opened?.data}", opened?.data.toString().startsWith("dbapp://newsfeed/category/102/"))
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
