package com.valbeto.features.search.ui

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.network.OnboardingPreferences
import com.facebook.internal.FacebookInitProvider
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.ui.MainActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.net.ServerSocket
import java.net.Socket

/**
 * Job 6 (search): from the home screen, the toolbar's search icon opens the search screen (its app link
 * dbapp://search/ through MainActivity's navigation graph); a query sent from the keyboard shows the stand-in
 * server's matching stories in the result tabs, newest first in the "Latest" tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SearchJobTest {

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
    fun `the home search icon opens the search screen and a query shows the matching stories`() {
        val app = RuntimeEnvironment.getApplication()
        OnboardingPreferences(app).onBoardingDone = true
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3c2a1b0e9d8c7a")
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.valbeto.FacebookInitProvider")
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.valbeto", MainActivity::class.java.name)
        val controller = Robolectric.buildActivity(MainActivity::class.java, launcher).setup()
        val activity = controller.get()
        // The icon names the open tab as the search's source: wait for the tabs and their stories.
        waitFor(controller, "the home toolbar's search icon and the home stories") {
            activity.window.decorView.findViewById<View>(R.id.img_nav_search)?.isShown == true &&
                "Coding camp opens for girls in small towns" in texts(activity.window.decorView)
        }
        activity.window.decorView.findViewById<View>(R.id.img_nav_search).performClick()
        // The icon opens the app's own link; the platform hands it back to MainActivity.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("com.valbeto.action.INTERNAL_DEEP_LINK", opened.action)
        assertTrue("opened ${opened.data}", opened.data.toString().startsWith("dbapp://search/"))
        controller.newIntent(opened)
        waitFor(controller, "the search screen") {
            activity.navController.currentDestination?.id == R.id.navigation_search_fragment &&
                activity.window.decorView.findViewById<View>(R.id.search_edit_text)?.isShown == true
        }
        val searchBox = activity.window.decorView.findViewById<EditText>(R.id.search_edit_text)
        searchBox.setText("town")
        searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Stories of stubs/server/stories.json whose title holds "town", newest first.
        val newest = "Coding camp opens for girls in small towns"
        waitFor(controller, "the search results") { newest in texts(activity.window.decorView) }
        val shown = texts(activity.window.decorView)
        assertTrue("result tabs: $shown", "Latest" in shown && "Relevance" in shown)
        assertTrue("results: $shown", "River town opens new public library" in shown || shown.count { "town" in it } >= 2)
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
