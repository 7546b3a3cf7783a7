/*
 * Opens a video detail link for story 5029 and checks the pages VideoDetailFragment lists, the
 * category each row shows, and the text its share tap sends. The fragment is reached as the
 * primary navigation fragment of the NavHostFragment's child manager. Its feedAdapter is polled
 * through waitFor until the story ids match the expected list. The ViewPager's current item is
 * then moved, and each row's shown texts are read from the pager's inner RecyclerView. Share is
 * observed as the next activity started on the activity's shadow.
 */
package com.valbeto.features.videofeed.detail.ui

import android.content.Intent
import androidx.core.view.get
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.registry3.toDeepLink
import app.ui.actions.VideoViewHolder
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.libraries.actions.data.Category
import com.valbeto.libraries.actions.data.VideoDetailDeepLinkData
import com.valbeto.libraries.actions.data.VideoSummaryDeepLinkData
import com.valbeto.libraries.newscommonmodels.detail.data.VideoSummary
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Video detail: a story's video link (VideoDetailDeepLinkData, as the app's video/detail/ links and
 * media previews build it, with the opened video's summary) opens VideoDetailFragment: the opened video is
 * the first page, then the videos the stand-in server's /api/1.0/feed/video/home gives for it (the "videos"
 * of stories.json, three a page), stored and paged from the core database. A row shows its category name
 * only (its bind sets nothing else), so the rows are checked by the category names they show; a row's share
 * tap shares its video.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VideoDetailJobTest {

    @After
    fun reset() = AppStatics.reset()

    @Test
    fun `a video detail link shows the opened video, then the server's videos, one row a page`() {
        val controller = launchMain()
        val activity = controller.get()
        // Story 5029 of stories.json (category 101, National) and its stand-in video.
        val link = VideoDetailDeepLinkData(
            source = "Article",
            videoSummaryDeepLinkData = VideoSummaryDeepLinkData(
                storyId = "5029",
                category = Category("101", "national", "National"),
                video = VideoSummary(caption = "New bridge cuts commute across the delta", url = StandInServer.baseUrl + "video/5029.mp4"),
                source = "Article",
            ),
        ).toDeepLink().deepLink
        controller.openLink(link)

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // detail() is a function, so every poll sees whatever fragment is primary at that moment.
        // It returns null while another destination is shown.
        fun detail() = host.childFragmentManager.primaryNavigationFragment as? VideoDetailFragment
        // The opened video, then both pages of the server's videos for it, in its order.
        val videos = listOf(5029L, 5029L, 5026L, 5016L, 5009L, 5004L)
        controller.waitFor("the video detail's pages") {
            // The whole list is compared, so the wait holds until both pages are in. After the
            // first page alone there are 1 + 3 = 4 ids, which do not match.
            detail()?.feedAdapter?.let { adapter -> (0 until adapter.itemCount).map { adapter.getItemAt(it)?.storyId } } == videos
        }
        assertEquals(R.id.videoDetailFragment, host.navController.currentDestination?.id)
        assertEquals("New bridge cuts commute across the delta", detail()!!.feedAdapter!!.getItemAt(0)!!.videoSummary.caption)

        val pager = detail()!!.binding!!.pagerVideoFeed
        // The pager's first child, cast to RecyclerView, holds the row views.
        val rows = pager[0] as RecyclerView
        // Rows are matched by layout position, not child index, because only attached rows are
        // children. The result is empty when that row is not attached.
        fun rowTexts(position: Int) =
            (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { rows.getChildLayoutPosition(it) == position }
                ?.let(::shownTexts).orEmpty()
        // The user swipes from the opened video through the next ones: each row shows its video's category.
        for ((position, category) in listOf("National", "National", "Sports", "Technology").withIndex()) {
            pager.currentItem = position
            // Both the page and its text are awaited, because setting currentItem and binding the
            // row complete later on the main looper.
            controller.waitFor("row $position's category") { pager.currentItem == position && category in rowTexts(position) }
        }
        // The shown row's share tap shares its video through the app's share code.
        val row = (0 until rows.childCount).map { rows.getChildViewHolder(rows.getChildAt(it)) }
            .first { it is VideoViewHolder && it.layoutPosition == pager.currentItem } as VideoViewHolder
        // After the loop, currentItem is 3, story 5016, which is why the share text must contain
        // story/5016.
        row.binding.shareView.performClick()
        var started: Intent? = null
        // Each poll takes one started activity. Any activity started before the chooser is
        // dropped, and polling stops at the first ACTION_CHOOSER.
        controller.waitFor("the share chooser") { started = shadowOf(activity).nextStartedActivity; started?.action == Intent.ACTION_CHOOSER }
        // The chooser wraps the actual share intent in EXTRA_INTENT, and its EXTRA_TEXT carries
        // the link.
        val text = started!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, "${StandInServer.baseUrl}story/5016" in text)
        // Takes the activity through the rest of its lifecycle before the next test.
        controller.pause().stop().destroy()
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
