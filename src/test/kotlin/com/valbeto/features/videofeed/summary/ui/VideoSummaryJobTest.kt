/*
 * Launches the main activity and opens a summary deep link for story 5029. It waits until the
 * video row shows the category name, then drives the player position to reach the subscription
 * prompt. Last, it taps read-article and inspects the intent that was started. StandInServer
 * serves the stories and the video for the whole class, and AppStatics is reset after each test.
 */
package com.valbeto.features.videofeed.summary.ui

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.registry3.toDeepLink
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.openLink
import com.valbeto.shownTexts
import com.valbeto.waitFor
import com.valbeto.libraries.actions.data.Category
import com.valbeto.libraries.actions.data.VideoSummaryDeepLinkData
import com.valbeto.libraries.newscommonmodels.detail.data.VideoSummary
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
 * Video summary: a video's summary link (VideoSummaryDeepLinkData, as a notification or a
 * resolved app-scheme video/summary/ link hands it to MainActivity) opens VideoSummaryFragment, which
 * shows the linked video in the video tab's row: its category and, as the link asks, the read-article
 * button; past the free-watch threshold the subscription prompt covers it (no subscription); the
 * read-article button opens the story's detail link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VideoSummaryJobTest {

    @After
    fun reset() = AppStatics.reset()

    @Test
    fun `a video summary link shows the video's row, its subscription prompt at the threshold, and opens the story`() {
        val controller = launchMain()
        val activity = controller.get()
        // Story 5029 of stories.json (category 101, National) and its stand-in video.
        val link = VideoSummaryDeepLinkData(
            storyId = "5029",
            category = Category("101", "national", "National"),
            video = VideoSummary(url = StandInServer.baseUrl + "video/5029.mp4"),
            showReadArticle = true,
            source = "Notification",
        ).toDeepLink().deepLink
        controller.openLink(link)

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Reads the top fragment afresh on each call and returns null while another fragment is on
        // top.
        fun summary() = host.childFragmentManager.primaryNavigationFragment as? VideoSummaryFragment
        // The category's display text appearing in the view shows the row has been bound to the
        // linked story.
        controller.waitFor("the video summary's row") { summary()?.view?.let { "National" in shownTexts(it) } == true }
        assertEquals(R.id.videoSummaryFragment, host.navController.currentDestination?.id)
        val row = summary()!!.videoViewHolder.binding
        // The expected text comes from the string resource, so the check follows the active
        // locale.
        assertTrue(shownTexts(row.root).contains(activity.getString(R.string.video_read_article)))

        // Playback reaches the threshold for a user without a subscription (remote default 30 s): the
        // story's video status (the billing stand-in: locked) puts its prompt over the video.
        summary()!!.videoViewHolder.onPositionChanged(30_000)
        controller.waitFor("the subscription prompt") { "This is premium content" in shownTexts(row.root) }
        // Checks the view model's prompt state as well as the shown text, so both the UI and its
        // source agree.
        assertEquals(true, summary()!!.viewModel.promptData.value)

        (row.readArticleView as TextView).performClick()
        // Takes the most recent intent the shadow recorded. If no activity was started, the
        // .action read below fails.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("com.valbeto.action.INTERNAL_DEEP_LINK", opened.action)
        // The trailing "?" checks the path and that query parameters follow, without fixing their
        // order or values. The first argument is the failure message, so a failure prints the
        // actual link.
        assertTrue(opened.dataString!!, opened.dataString!!.startsWith("dbapp://newsfeed/detail/5029?"))
        controller.pause().stop().destroy()
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
