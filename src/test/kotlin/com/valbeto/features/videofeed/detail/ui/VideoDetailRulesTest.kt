/*
 * Checks the rules under video detail: the link's shape, how the source id is chosen, gallery
 * skipping, and the subscription nudge. The first test inspects the deep link string and calls
 * VideoDetailViewModel.resolveSourceId directly. The second opens a gallery link in MainActivity
 * and waits for the adapter's ids. The third builds VideoDetailViewModel by hand from a
 * VideoDetailComponent over the application's DependencyGraph, with a SubscriptionService whose
 * video answer is replaced. It then selects an item and polls subscriptionPromptView for the
 * posted deep link.
 */
package com.valbeto.features.videofeed.detail.ui

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.di11.DependencyGraph
import app.galnemex.GalneMexTracker
import app.registry3.DeepLinkOpenable
import app.registry3.toDeepLink
import app.screen3.ScreenInfo
import app.sources.CheckAndSaveVideoUseCase
import app.sources.ClearVideoNewFlagUseCase
import app.sources.LoadVideoDetailUseCase
import app.sources.ReadVideoFlagUseCase
import app.sources.ReadVideoStateUseCase
import app.sources.RecordArticleVideoClickUseCase
import app.sources.VideoDetailUseCases
import app.subscription3.BillingStandInService
import app.subscription3.SubscriptionService
import app.subscription4.RequestVideoSubscriptionUseCase
import app.subscription7.SubscriptionTelemetry
import app.tracking.DayEventTracker
import app.video.state.CreateVideoPageList
import app.video.state.VideoFeedItemsBuilder
import app.video.state.VideoShareUseCase
import app.videodetail.VideoDetailViewModel
import app.watermark.ShareUtils
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.subscriptioncommons.data.remote.VideoCtaDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.VideoPromptDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.VideoSubscriptionRequestDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.VideoSubscriptionStatusDTO
import com.valbeto.ui.transientSubscriptionStatusRepository
import di.VideoDetailComponent
import di.persistentWidgetRepository
import kotlinx.coroutines.Dispatchers
import mapper.toVideoFeedItem
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.libraries.actions.data.VideoDetailDeepLinkData
import com.valbeto.libraries.actions.data.VideoFeedSubscriptionNudgeDeepLinkData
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

    /**
     * Only the story id varies, and it may be null. The URL always points at story 5029's video on
     * StandInServer.
     */
    private fun summary(storyId: String?) =
        VideoSummaryDeepLinkData(storyId = storyId, video = VideoSummary(url = StandInServer.baseUrl + "video/5029.mp4"), source = "Article")

    @Test
    fun `the link carries the summary field by field, and the source id is the widget's, else the story's, else -1`() {
        val withSummary = VideoDetailDeepLinkData(source = "Article", videoSummaryDeepLinkData = summary("5029")).toDeepLink().deepLink
        // No '{' may appear: the summary must be spread into query parameters, not embedded whole.
        // The message argument is the link itself, so a failure prints it.
        assertFalse(withSummary, '{' in withSummary)
        // The trailing '&' proves the storyId value ends at 5029 and another parameter follows.
        assertTrue(withSummary, "storyId=5029&" in withSummary && "videoUrl=" in withSummary)
        // Even with no summary at all, the link must still carry widgetId.
        val withoutSummary = VideoDetailDeepLinkData(source = "Gallery", widgetId = 77L).toDeepLink().deepLink
        assertFalse(withoutSummary, '{' in withoutSummary)
        assertTrue(withoutSummary, "widgetId=77" in withoutSummary)

        // Precedence traced: widget 77 wins over story 5029. Without a widget, "5029" parses to
        // 5029. "not-a-number" does not parse, so the result is -1.
        assertEquals(77L, VideoDetailViewModel.resolveSourceId(VideoDetailDeepLinkData("Gallery", summary("5029"), widgetId = 77L)))
        assertEquals(5029L, VideoDetailViewModel.resolveSourceId(VideoDetailDeepLinkData("Article", summary("5029"))))
        assertEquals(-1L, VideoDetailViewModel.resolveSourceId(VideoDetailDeepLinkData("Article", summary("not-a-number"))))
    }

    @Test
    fun `a gallery link's index skips the stored videos up to the tapped one`() {
        val controller = launchMain()
        val activity = controller.get()
        // With widgetId 77 and index 0, the stored videos are 5029, 5026, 5016, 5009, 5004.
        // Skipping up to and including index 0 leaves four, and the summary's 5029 is placed in
        // front.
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

    @Test
    fun `a nudge prompt for the selected video opens the subscription nudge with the prompt's texts`() {
        val app = RuntimeEnvironment.getApplication()
        val link = VideoDetailDeepLinkData(source = "Article", videoSummaryDeepLinkData = summary("5029"))
        val screen = ScreenInfo("Video Detail", "Article", null)
        // No activity is launched here; the view model is built by hand over the application's
        // core graph, so the test decides which SubscriptionService answers.
        val graph = (app as BaseApplication).coreComponent() as DependencyGraph
        val component = VideoDetailComponent(app, screen, link, graph)
        // The service answers this story with a nudge (the billing stand-in only answers with a blocker).
        val service = object : SubscriptionService by BillingStandInService() {
            override suspend fun requestVideoSubscription(body: VideoSubscriptionRequestDTO) = VideoSubscriptionStatusDTO(
                storyId = body.storyId,
                prompt = VideoPromptDTO("NUDGE", "Two free videos left", "Subscribe to keep watching", listOf(VideoCtaDTO("Subscribe", "PREMIUM"), VideoCtaDTO("Later", "CLOSE"))),
            )
        }
        // Only this use case sees the overridden service; the other dependencies come from the
        // component's repository.
        val prompts = RequestVideoSubscriptionUseCase(transientSubscriptionStatusRepository(app, graph, service), Dispatchers.IO)
        val repository = component.videoDetailRepository
        // Arguments follow the constructor's parameter order: database-backed use cases get
        // Dispatchers.IO, and the list builders and share use case get Dispatchers.Default.
        val model = VideoDetailViewModel(
            app, VideoDetailUseCases(repository), CheckAndSaveVideoUseCase(repository, Dispatchers.IO), link,
            VideoFeedItemsBuilder(Dispatchers.Default), CreateVideoPageList(Dispatchers.Default), ReadVideoFlagUseCase(repository, Dispatchers.IO),
            VideoShareUseCase(Dispatchers.Default, ShareUtils()), prompts, GalneMexTracker(screen), screen, DayEventTracker(app),
            SubscriptionTelemetry(screen), RecordArticleVideoClickUseCase(repository, persistentWidgetRepository(component.databases, graph), Dispatchers.IO),
            LoadVideoDetailUseCase(repository, Dispatchers.IO), graph.getFloatState(), ReadVideoStateUseCase(repository, Dispatchers.IO),
            ClearVideoNewFlagUseCase(repository, Dispatchers.IO),
        )

        // Selecting the summary's item must lead to a subscription request for story 5029 and a
        // posted prompt.
        model.onItemSelected(summary("5029").toVideoFeedItem())
        var opened: DeepLinkOpenable? = null
        // At most 100 rounds of 20 ms, about 2 seconds. Each round idles the main looper so the
        // posted value is delivered. Once opened is set, the remaining rounds do nothing.
        repeat(100) {
            if (opened == null) {
                shadowOf(Looper.getMainLooper()).idle()
                opened = model.subscriptionPromptView.value?.getContentIfNotHandled() as DeepLinkOpenable?
                Thread.sleep(20)
            }
        }
        val nudge = checkNotNull(opened) { "no subscription prompt was posted" }.deepLink
        // The expected prefix is the part before '?' of a throwaway nudge link, so only the path
        // is compared and that link's arguments do not matter.
        assertTrue(nudge, nudge.startsWith(VideoFeedSubscriptionNudgeDeepLinkData("x", null, null, null, null, "1").toDeepLink().deepLink.substringBefore('?')))
        // Texts arrive URL-encoded, with spaces as %20. The PREMIUM action's label is expected as
        // premiumText and the CLOSE one as freeText, and contentId is the echoed story id.
        assertTrue(nudge, "header=Two%20free%20videos%20left&" in nudge && "premiumText=Subscribe&" in nudge && "freeText=Later&" in nudge && "contentId=5029&" in nudge)
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
