/*
 * Drives MainActivity from end to end under Robolectric, against StandInServer, which runs once
 * for the whole class. The test opens the explore link, types into the search box and clicks a
 * row. Each step waits through waitFor, which polls until a condition holds. The conditions read
 * the screen through texts, which flattens the visible view tree into its non-blank labels. A
 * failed wait reports what was on screen.
 */
package com.valbeto.features.explore.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.openLink
import com.valbeto.ui.MainActivity
import org.junit.After
import org.junit.AfterClass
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
import java.util.concurrent.TimeUnit

/**
 * Explore: the app link dbapp://explore/ opens the explore screen through MainActivity's navigation
 * graph; it shows the e-paper row and the stand-in server's explore list, the search box narrows the list to
 * the rows whose name starts with the text, and a row opens its category feed's link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ExploreJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    /**
     * Walks the view tree depth-first and keeps only the text a user could read, so assertions
     * compare list labels and nothing else.
     */
    private fun texts(view: View): List<String> = when {
        // A hidden view hides its whole subtree, so rows that were filtered out but are still
        // attached do not count.
        !view.isShown -> emptyList()
        // The search box is skipped so that the typed query ("spo") never shows up as a label.
        view is EditText -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitFor(controller: ActivityController<MainActivity>, what: String, done: () -> Boolean) {
        // A 30-second limit turns a hang into a failure that names the awaited step and lists the
        // screen.
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) {
                "timed out waiting for $what; screen: ${texts(controller.get().window.decorView)}"
            }
            // The search box is debounced (200 ms on the main looper): let the looper's clock run too.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            // The real sleep lets work off the main thread, such as network and database calls,
            // make progress between idles.
            Thread.sleep(50)
        }
    }

    @Test
    fun `the explore link shows the server's list, the search box narrows it and a row opens its feed`() {
        val app = RuntimeEnvironment.getApplication()
        val controller = launchMain()
        val activity = controller.get()
        controller.openLink("dbapp://explore/?source=test")
        val root = activity.window.decorView
        // Both parts are needed: the destination can change before the list loads, and a list
        // check alone could pass on another screen.
        waitFor(controller, "the explore list") {
            activity.navController.currentDestination?.id == R.id.navigation_explore_fragment &&
                "Sports" in texts(root)
        }
        val shown = texts(root)
        assertTrue("explore list: $shown", "National" in shown && "Business" in shown)
        assertTrue("explore list: $shown", app.getString(R.string.epaper_display_name) in shown)

        // The filtering shows up only after the debounce, so the next wait keeps polling until
        // "National" has gone.
        root.findViewById<EditText>(R.id.search_input).setText("spo")
        waitFor(controller, "the searched list") { "National" !in texts(root) }
        val searched = texts(root)
        assertTrue("searched list: $searched", "Sports" in searched)
        assertFalse("searched list: $searched", "Business" in searched)

        val list = root.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.results_list)
        // After the filter, the first laid-out row is expected to be the one whose link points to
        // category 102's feed.
        list.getChildAt(0).performClick()
        var opened: Intent? = null
        waitFor(controller, "the row's link") {
            // nextStartedActivity removes the intent it returns, so it is saved in opened before
            // it is lost.
            opened = shadowOf(activity).nextStartedActivity
            opened != null
        }
        assertTrue("opened ${opened?.data}", opened?.data.toString().startsWith("dbapp://newsfeed/category/102/"))
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
