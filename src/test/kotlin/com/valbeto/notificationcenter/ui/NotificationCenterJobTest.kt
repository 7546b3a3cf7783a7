/*
 * Drives the whole app under Robolectric against StandInServer, started once for the class. The
 * expected rows come from the server's stories file, parsed and ordered newest first in the
 * companion. The test clicks the toolbar bell and captures the started intent. It hands that
 * intent back to MainActivity with newIntent, because Robolectric doesn't start activities itself,
 * and later does the same with a row's link. section digs the list fragment out of nested fragment
 * managers. controller.waitFor polls each condition in 50 ms steps.
 */
package com.valbeto.notificationcenter.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.notifications.NotificationSectionFragment
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.resolveLink
import com.valbeto.shownTexts
import com.valbeto.ui.MainActivity
import com.valbeto.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * Notification centre: the bell of the home toolbar sends the notification centre's link
 * (dbapp://notification/notificationcenter/), which MainActivity's graph opens; the centre lists the stand-in server's notifications, newest
 * first, as they were stored; tapping one marks it read and opens its story through the app's internal link
 * (its db_metadata resolved by the deep link screen).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NotificationCenterJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    /**
     * Follows the primary navigation fragment to its NotificationCenterFragment child and then to
     * that fragment's NotificationSectionFragment child, yielding null at any step that isn't
     * shown yet.
     */
    private fun section(activity: MainActivity): NotificationSectionFragment? =
        activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
            ?.filterIsInstance<NotificationCenterFragment>()?.firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<NotificationSectionFragment>()?.firstOrNull()

    @Test
    fun `the bell opens the notification centre with the server's notifications, and a tap opens the story`() {
        val app = RuntimeEnvironment.getApplication()
        val controller = launchMain()
        val activity = controller.get()
        val root = activity.window.decorView

        var bell: View? = null
        // The bell is a menu item's action view, available only once the toolbar exists and the
        // item is visible.
        controller.waitFor("the home toolbar's bell", step = 50) {
            bell = root.findViewById<Toolbar>(R.id.home_toolbar)?.menu?.findItem(R.id.action_activity_notification)
                ?.takeIf { it.isVisible }?.actionView
            bell != null
        }
        // The bell sends the notification centre's link, which MainActivity gets as a new intent.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        bell!!.performClick()
        var link: Intent? = null
        controller.waitFor("the bell's link", step = 50) {
            link = shadowOf(activity).nextStartedActivity
            link != null
        }
        assertTrue("${link!!.data}", link!!.data.toString().startsWith("dbapp://notification/notificationcenter/"))
        // The captured intent is delivered to the same activity as a new intent, where its
        // navigation graph opens the centre.
        controller.newIntent(link)

        controller.waitFor("the notification list", step = 50) {
            // Both conditions are needed: the destination alone can be reached before the list has
            // loaded.
            activity.navController.currentDestination?.id == R.id.notification_center_dest && titles[0] in shownTexts(root)
        }
        val list = section(activity)!!.binding!!.recyclerView
        val shown = (0 until list.childCount).map { (list.getChildAt(it).findViewById<TextView>(R.id.title)).text.toString() }
        // Only laid-out children are read, so the shown titles must be a leading part of the
        // newest-first list.
        assertEquals(titles.take(shown.size), shown)
        assertTrue("rows shown: $shown", shown.size >= 3)

        // Draining earlier started intents makes sure the next one read is the row's.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        list.getChildAt(0).performClick()
        var opened: Intent? = null
        controller.waitFor("the notification's link", step = 50) {
            opened = shadowOf(activity).nextStartedActivity
            opened != null
        }
        assertEquals("com.valbeto.action.INTERNAL_DEEP_LINK", opened!!.action)
        // The check is a substring match on the raw db_metadata JSON, not a parsed comparison.
        assertTrue(opened!!.getStringExtra("db_metadata")!!.contains("\"storyId\":\"${storyIds[0]}\""))
        controller.waitFor("the tapped notification marked read", step = 50) {
            (section(activity)!!.viewModel.newsFeed.value as? app.result.Success)?.data?.first()?.selected == true
        }
        // The link reaches MainActivity, which has the deep link screen resolve db_metadata; the story opens.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(opened!!, 0)?.activityInfo?.name)
        controller.newIntent(opened)
        // Opening the internal link starts another activity; its intent is passed through
        // resolveLink and fed back to MainActivity, which then shows the story.
        controller.newIntent(resolveLink(shadowOf(activity).nextStartedActivity))
        controller.waitFor("the tapped story", step = 50) {
            activity.navController.currentDestination?.id == R.id.news_detail_dest && titles[0] in shownTexts(root)
        }
    }

    companion object {
        /** The stand-in server's stories (id, title), newest first, as its notification list sends them. */
        private val stories: List<Pair<String, String>> by lazy {
            // Matches innermost brace objects that mention storyId, so it relies on each entry
            // being a flat object with no nested braces.
            Regex("\\{[^{}]*\"storyId\"[^{}]*\\}").findAll(File("stubs/server/stories.json").readText())
                .map { it.value }
                .filter { "\"publishTime\"" in it } // the stories: other entries (the videos) name a storyId too
                .map {
                    // Pulls the numeric id, title and publishTime from each entry; !! throws if an
                    // entry lacks one. The later sort compares publishTime as strings, so it
                    // follows time order only if those strings sort lexically.
                    Triple(
                        Regex("\"storyId\": *(\\d+)").find(it)!!.groupValues[1],
                        Regex("\"title\": *\"([^\"]+)\"").find(it)!!.groupValues[1],
                        Regex("\"publishTime\": *\"([^\"]+)\"").find(it)!!.groupValues[1],
                    )
                }
                .sortedByDescending { it.third }
                .map { it.first to it.second }
                .toList()
        }
        /**
         * Recomputed on each access, but stories is lazy, so the file is read only once.
         */
        private val titles get() = stories.map { it.second }
        private val storyIds get() = stories.map { it.first }

        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
