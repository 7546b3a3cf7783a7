/*
 * Launches MainActivity against StandInServer and reads the expected label, topic ids, names and
 * story titles from the stories.json file the server serves. The first test waits for the strip,
 * checks its texts, clears the already started activities, taps the first topic with synthetic
 * touch events and waits for the next started activity. The second opens the trending-topic link
 * for topic index 1 and waits for that destination and that topic's titles. The companion reads
 * the file when the class loads and starts the server once, and AppStatics is reset after every
 * test.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * Trending topics: the home tab shows the stand-in server's trending strip under its label, and
 * a tapped topic opens that topic's link; the link dbapp://newsfeed/trendingtopic/{id}/ opens the trending
 * topic screen through MainActivity's navigation graph, one tab a topic, on the linked topic's feed (its
 * stories in stories.json, newest first).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class TrendingTopicsJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    /** The shown view with [id] under [view], itself included. */
    private fun shownView(view: View, id: Int): View? = when {
        // A hidden view hides its whole subtree, so the search stops there; otherwise the children
        // are searched depth first, in order, and the first match wins.
        !view.isShown -> null
        view.id == id -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownView(view.getChildAt(it), id) }
        else -> null
    }

    @Test
    fun `the home tab shows the trending strip and a topic opens its link`() {
        val controller = launchMain()
        val activity = controller.get()
        val root = activity.window.decorView
        controller.waitFor("the trending strip") { names.all { it in shownTexts(root) } }
        val strip = shownView(root, R.id.ll_trending_topics)!!
        // With repeats removed, the strip's texts must begin with the label followed by the topic
        // names in server order; e.g. three topics compare the first four distinct texts.
        assertEquals(listOf(label) + names, shownTexts(strip).distinct().take(names.size + 1))

        // Drains the activities started before this point, so the next one read is the one caused
        // by the tap.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        val list = strip.findViewById<RecyclerView>(R.id.trending_topic_recycler_view)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        val time = SystemClock.uptimeMillis()
        // A DOWN and then an UP, 5 px inside the first item's top-left corner and sent to the
        // RecyclerView, act as a tap on that item; both events share one timestamp.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time, action, first.left + 5f, first.top + 5f, 0))
        }
        var opened: Intent? = null
        // The lambda stores the started intent in opened, so its value is still there after
        // waitFor returns.
        controller.waitFor("the topic's link") {
            opened = shadowOf(activity).nextStartedActivity
            opened != null
        }
        // ids[0] ties the link to the topic at adapter position 0.
        assertTrue("opened ${opened?.data}", opened?.data.toString().startsWith("dbapp://newsfeed/trendingtopic/${ids[0]}/"))
    }

    @Test
    fun `the trending topic link shows the topics and the linked topic's stories`() {
        val controller = launchMain()
        val activity = controller.get()
        val root = activity.window.decorView
        // Links to the second topic (index 1), passing its display name as a query parameter.
        controller.openLink("dbapp://newsfeed/trendingtopic/${ids[1]}/?source=Home&displayName=${names[1]}")
        controller.waitFor("the topic's stories") {
            activity.navController.currentDestination?.id == R.id.news_tt_feed_dest && titles(1).all { it in shownTexts(root) }
        }
        val shown = shownTexts(root)
        // Every topic name must be on screen, not only the linked topic's.
        assertTrue("topic screen: $shown", names.all { it in shown })
    }

    companion object {
        /**
         * Read when the companion is initialised, so a missing or malformed stories.json fails
         * every test in the class.
         */
        private val topics = JSONObject(File("stubs/server/stories.json").readText()).getJSONObject("trendingTopics")
        private val label: String = topics.getJSONObject("label").getString("text")
        private val list = topics.getJSONArray("topics").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
        private val ids = list.map { it.getInt("id") }
        private val names = list.map { it.getString("displayName") }

        /** The titles of topic [n]'s stories. */
        private fun titles(n: Int): List<String> {
            // Maps topic n's storyIds to titles, in storyIds order, through an index keyed by
            // storyId; getValue throws NoSuchElementException for an id that has no story.
            val stories = JSONObject(File("stubs/server/stories.json").readText()).getJSONArray("stories")
            val byId = (0 until stories.length()).map { stories.getJSONObject(it) }.associateBy { it.getInt("storyId") }
            val storyIds = list[n].getJSONArray("storyIds")
            return (0 until storyIds.length()).map { byId.getValue(storyIds.getInt(it)).getString("title") }
        }

        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
