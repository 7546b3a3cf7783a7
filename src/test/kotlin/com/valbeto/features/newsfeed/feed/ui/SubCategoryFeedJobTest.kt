/*
 * Launches MainActivity against StandInServer, opens the sub-category link and waits until the
 * navigation controller is on the sub-category destination and the first two expected titles are
 * on screen. The expected titles are read from the same stories.json file the server serves, so
 * the test follows that file's data. The server runs once for the whole class, and AppStatics is
 * reset after each test so state does not leak into the next one.
 */
package com.valbeto.features.newsfeed.feed.ui

import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.openLink
import com.valbeto.shownTexts
import com.valbeto.waitFor
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * Sub-category feed: the link dbapp://newsfeed/sub/category/{id}/ opens the sub-category screen through
 * MainActivity's navigation graph, under the category's name, with its toolbar menu, and shows the stand-in
 * server's newest stories of that category.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SubCategoryFeedJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `the sub-category link shows the category's newest stories`() {
        val controller = launchMain()
        val activity = controller.get()
        val root = activity.window.decorView
        controller.openLink("dbapp://newsfeed/sub/category/102/?source=Home&catDisplayName=Sports&catEngName=sports&position=0")
        // waitFor keeps checking until both the destination and the titles hold together.
        controller.waitFor("the category's stories") {
            activity.navController.currentDestination?.id == R.id.news_sub_category_feed_dest &&
                sportsTitles.take(2).all { it in shownTexts(root) }
        }
        // The failure message lists every shown text, so it reveals what appeared instead.
        assertTrue("sub-category screen: ${shownTexts(root)}", "Sports" in shownTexts(root))
    }

    companion object {
        /** The titles of the server's Sports stories (category 102), newest first. */
        private val sportsTitles: List<String> by lazy {
            // Built on first use; sortedByDescending compares the raw publishTime strings as text,
            // so newest-first holds for times written in one format and one offset.
            val stories = JSONObject(File("stubs/server/stories.json").readText()).getJSONArray("stories")
            (0 until stories.length()).map { stories.getJSONObject(it) }
                .filter { it.getInt("categoryId") == 102 }
                .sortedByDescending { it.getString("publishTime") }
                .map { it.getString("title") }
        }

        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
