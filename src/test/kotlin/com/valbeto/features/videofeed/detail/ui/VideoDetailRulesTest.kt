package com.valbeto.features.videofeed.detail.ui

import androidx.navigation.fragment.NavHostFragment
import app.registry3.toDeepLink
import app.videodetail.VideoDetailViewModel
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.libraries.actions.data.VideoDetailDeepLinkData
import com.valbeto.libraries.actions.data.VideoSummaryDeepLinkData
import com.valbeto.libraries.newscommonmodels.detail.data.VideoSummary
import com.valbeto.openLink
import com.valbeto.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rules the video detail job rests on: its link carries the opened video's summary field by field (no
 * placeholder is left in it, with or without a summary); the listed videos are those of the widget when the
 * link names one, else of the summary's story (-1 when neither); and a link's index skips the stored videos
 * up to and including the tapped one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VideoDetailRulesTest {

    @After
    fun reset() = AppStatics.reset()

    private fun summary(storyId: String?) =
        VideoSummaryDeepLinkData(storyId = storyId, video = VideoSummary(url = StandInServer.baseUrl + "video/5029.mp4"), source = "Article")

    @Test
    fun `the link carries the summary field by field, and the source id is the widget's, else the story's, else -1`() {
        val withSummary = VideoDetailDeepLinkData(source = "Article", videoSummaryDeepLinkData = summary("5029")).toDeepLink().deepLink
        assertFalse(withSummary, '{' in withSummary)
        assertTrue(withSummary, "storyId=5029&" in withSummary && "videoUrl=" in withSummary)
        val withoutSummary = VideoDetailDeepLinkData(source = "Gallery", widgetId = 77L).toDeepLink().deepLink
        assertFalse(withoutSummary, '{' in withoutSummary)
        assertTrue(withoutSummary, "widgetId=77" in withoutSummary)

        assertEquals(77L, VideoDetailViewModel.resolveSourceId(VideoDetailDeepLinkData("Gallery", summary("5029"), widgetId = 77L)))
        assertEquals(5029L, VideoDetailViewModel.resolveSourceId(VideoDetailDeepLinkData("Article", summary("5029"))))
        assertEquals(-1L, VideoDetailViewModel.resolveSourceId(VideoDetailDeepLinkData("Article", summary("not-a-number"))))
    }

    @Test
    fun `a gallery link's index skips the stored videos up to the tapped one`() {
        val controller = launchMain()
        val activity = controller.get()
        controller.openLink(
            VideoDetailDeepLinkData(source = "Gallery", videoSummaryDeepLinkData = summary("5029"), index = 0, widgetId = 77L)
                .toDeepLink().deepLink,
        )
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        fun detail() = host.childFragmentManager.primaryNavigationFragment as? VideoDetailFragment
        // The tapped video (the summary), then the widget's videos after the first stored one.
        controller.waitFor("the gallery's pages") {
            detail()?.feedAdapter?.let { adapter -> (0 until adapter.itemCount).map { adapter.getItemAt(it)?.storyId } } ==
                listOf(5029L, 5026L, 5016L, 5009L, 5004L)
        }
        controller.pause().stop().destroy()
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
