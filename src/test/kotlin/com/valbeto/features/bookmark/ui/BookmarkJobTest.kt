/*
 * Seeds the server with two bookmarks through its HTTP API before any test runs, then opens the
 * bookmark link as a signed-in user from MainActivity. The test waits until the navigation
 * controller is on the bookmark destination and the later story's title shows. It reads each
 * RecyclerView row's texts to check the order, then clicks the first row and polls started
 * activities until a newsfeed detail link appears.
 */
package com.valbeto.features.bookmark.ui

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.login3.LoginPreferences
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.openLink
import com.valbeto.shownTexts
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
import java.net.HttpURLConnection
import java.net.URL

/**
 * Bookmarks: a signed-in user opens dbapp://bookmark/ through MainActivity's navigation graph;
 * the list shows the stories they bookmarked on the stand-in server, the last bookmarked first, and a
 * tap on a story opens its detail link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BookmarkJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `a signed-in user's bookmark link shows their bookmarked stories and a story opens its detail`() {
        val app = RuntimeEnvironment.getApplication()
        LoginPreferences(app).apply {
            isLoggedIn = true
            msisdn = "9876543210"
        }
        val controller = launchMain()
        val activity = controller.get()
        controller.openLink("dbapp://bookmark/?source=Profile%20Section")
        val root = activity.window.decorView
        controller.waitFor("the bookmarked stories", step = 50) {
            // Checking the destination as well as the text makes sure the title is shown by the
            // bookmark screen and not by another screen listing the same story.
            activity.navController.currentDestination?.id == R.id.navigation_bookmark_fragment &&
                "Local club wins the regional cricket final" in shownTexts(root)
        }
        val list = root.findViewById<RecyclerView>(R.id.recyclerView)
        // Rows are read from the RecyclerView's current children, so the count is of rows that are
        // laid out.
        val rows = (0 until list.childCount).map { shownTexts(list.getChildAt(it)) }
        assertEquals("rows: $rows", 2, rows.size)
        // 5002 was bookmarked last, so its story is expected first; the detail link checked below
        // carries the same id.
        assertTrue("rows: $rows", "Local club wins the regional cricket final" in rows[0])
        assertTrue("rows: $rows", "River town opens new public library" in rows[1])
        assertTrue("screen: ${shownTexts(root)}", app.getString(R.string.settings_bookmark) in shownTexts(root))

        list.getChildAt(0).performClick()
        var opened: Intent? = null
        // Each poll consumes one started intent, so intents for other links are passed over until
        // a detail link appears.
        controller.waitFor("the story's link", step = 50) {
            opened = shadowOf(activity).nextStartedActivity
            opened?.data?.toString()?.startsWith("dbapp://newsfeed/detail/") == true
        }
        // The first row must open id 5002, followed by its query string.
        assertTrue("opened ${opened?.data}", opened!!.data.toString().startsWith("dbapp://newsfeed/detail/5002?"))
    }

    companion object {
        private fun bookmark(storyId: Long) {
            // Posts the bookmark to the server directly, outside the app, so the list exists
            // before the app loads it.
            val connection = URL(StandInServer.baseUrl + "api/1.0/social/story/bookmark").openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write("""{"entityType":"story","storyId":"$storyId"}""".toByteArray()) }
            // check throws IllegalStateException carrying the code if the server refuses, which
            // fails the class setup.
            check(connection.responseCode == 200) { "bookmark $storyId: ${connection.responseCode}" }
            connection.disconnect()
        }

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The server has to be running before the bookmarks are posted to it.
            StandInServer.start()
            // The user bookmarked two stories earlier (the library story first).
            bookmark(5001)
            bookmark(5002)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }
}
