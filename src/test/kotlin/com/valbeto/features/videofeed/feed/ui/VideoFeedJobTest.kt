package com.valbeto.features.videofeed.feed.ui

import androidx.core.view.get
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.registry3.toDeepLink
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.libraries.actions.data.VideoFeedDeepLinkData
import com.valbeto.libraries.actions.data.VideoSummaryDeepLinkData
import com.valbeto.libraries.newscommonmodels.detail.data.VideoSummary
import com.valbeto.openLink
import com.valbeto.shownTexts
import com.valbeto.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Video tab: the bottom bar's video tab opens the video feed (VideoFeedFragment) with its graph
 * over DBApplication's core graph; the feed's first page comes from the stand-in server's
 * /api/1.0/feed/video/home (the "videos" of stories.json, three a page) and each page of the pager is one
 * video row. A row shows its category name only (its bind sets nothing else), so the rows are checked by
 * the category names they show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VideoFeedJobTest {

    @After
    fun reset() = AppStatics.reset()

    @Test
    fun `the video tab shows the server's videos, one row a page, with their category names`() {
        val controller = launchMain()
        val activity = controller.get()
        ShadowLooper.idleMainLooper()
        activity.binding.bottomNav.selectedItemId = R.id.navigation_prime_video

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        fun feed() = host.childFragmentManager.primaryNavigationFragment as? VideoFeedFragment
        // Both pages of the server's feed (three videos, then two by the cursor), in its order.
        val videos = listOf(5029L, 5026L, 5016L, 5009L, 5004L)
        controller.waitFor("the video feed's pages") {
            feed()?.adapter?.let { adapter -> (0 until adapter.itemCount).map { adapter.getItemAt(it)?.storyId } } == videos
        }
        assertEquals(R.id.videoFeedFragment, host.navController.currentDestination?.id)

        val pager = feed()!!.binding.pager
        val rows = pager[0] as RecyclerView
        fun rowTexts(position: Int) =
            (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { rows.getChildLayoutPosition(it) == position }
                ?.let(::shownTexts).orEmpty()
        // The user swipes through the first videos: each row shows its video's category.
        for ((position, category) in listOf("National", "Sports", "Technology").withIndex()) {
            pager.currentItem = position
            controller.waitFor("row $position's category") { pager.currentItem == position && category in rowTexts(position) }
        }
        controller.pause().stop().destroy()
    }

    @Test
    fun `a video story's link opens the video tab on that video, the feed's others after it`() {
        val controller = launchMain()
        val summary = VideoSummaryDeepLinkData(storyId = "5026", video = VideoSummary(url = "http://localhost/video/5026.mp4"), source = "Home")
        controller.openLink(VideoFeedDeepLinkData("Home", summary, "Feed Video Thumbnail", 1).toDeepLink().deepLink)
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        fun feed() = host.childFragmentManager.primaryNavigationFragment as? VideoFeedFragment
        controller.waitFor("the linked video, then the feed's first page without it") {
            feed()?.adapter?.let { adapter -> (0 until minOf(3, adapter.itemCount)).map { adapter.getItemAt(it)?.storyId } } == listOf(5026L, 5029L, 5016L)
        }
        controller.pause().stop().destroy()
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
