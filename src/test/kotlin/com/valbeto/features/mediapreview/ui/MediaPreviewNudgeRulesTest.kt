/*
 * Builds MediaPreviewViewModel by hand over a request chain that ends in a SubscriptionService.
 * That service records every story id it is asked about and always answers with a NUDGE prompt. A
 * ResultStore added to FeatureResolver turns the digital paywall flag on, and the @After removes
 * it again. The test drives the view model only through requestNudge and nudgeState. It waits by
 * idling the main looper, because the request runs on Dispatchers.IO. The asked list shows which
 * requests actually reached the service.
 */
package com.valbeto.features.mediapreview.ui

import android.net.Uri
import app.database.provider.ResultStore
import app.features2.FeatureResolver
import app.registry3.DeepLinkOpenable
import app.remoteconfig.AppConfigKey
import app.remoteconfig.ConfigKey
import app.screen3.ScreenInfo
import app.subscription2.SubscriptionRepository
import app.subscription3.BillingStandInService
import app.subscription3.SubscriptionHolder
import app.subscription3.SubscriptionService
import app.subscription4.RequestVideoSubscriptionUseCase
import app.subscription7.SubscriptionTelemetry
import com.valbeto.AppStatics
import com.valbeto.libraries.subscriptioncommons.data.remote.VideoCtaDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.VideoPromptDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.VideoSubscriptionRequestDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.VideoSubscriptionStatusDTO
import com.valbeto.ui.TransientSubscriptionConfigDao
import com.valbeto.ui.TransientSubscriptionStatusDao
import com.valbeto.ui.transientDao
import kotlinx.coroutines.Dispatchers
import mediapreview.MediaPreviewViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import status.ReadStatus
import subscription.mapper.SubscriptionStatusRepository
import subscription.telemetry.SubscriptionNonScreenTelemetry
import app.subscription.SubscriptionPrefs

/**
 * The video preview's nudge rule: a NUDGE answer opens the nudge screen with the prompt's texts (the
 * PREMIUM and CLOSE CTAs) for that content and pauses the video; once the reader continues past the
 * nudge, the same content asks no more, while other content still does.
 */
@RunWith(RobolectricTestRunner::class)
class MediaPreviewNudgeRulesTest {

    @After
    fun reset() {
        // FeatureResolver.resolvers is a shared list, so leaving the store in it would keep the
        // paywall on for later tests.
        FeatureResolver.resolvers.clear()
        AppStatics.reset()
    }

    /**
     * Gets one story id for each request that reaches the service, in order. The final assertion
     * uses it to tell skipped requests from sent ones.
     */
    private val asked = mutableListOf<String>()

    /**
     * Delegation to BillingStandInService supplies every other service call; only
     * requestVideoSubscription is replaced.
     */
    private val service = object : SubscriptionService by BillingStandInService() {
        override suspend fun requestVideoSubscription(body: VideoSubscriptionRequestDTO): VideoSubscriptionStatusDTO {
            asked += body.storyId
            // Echoes the requested id and always carries a NUDGE prompt with one PREMIUM and one
            // CTA CLOSE. Their texts reappear as the link's premiumText and freeText.
            return VideoSubscriptionStatusDTO(
                storyId = body.storyId,
                prompt = VideoPromptDTO(
                    viewType = "NUDGE",
                    header = "Enjoying the videos?",
                    subHead = "Go premium",
                    cta = listOf(VideoCtaDTO("Get premium", "PREMIUM"), VideoCtaDTO("Later", "CLOSE")),
                ),
                articleLockType = "METER",
            )
        }
    }

    /**
     * Polls the condition, idling the main looper between checks so work posted back to the main
     * thread can run, and fails after ten seconds.
     */
    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun `a nudge opens for its content, pauses the video, and is not asked again once continued`() {
        // Reports only the digital paywall key as cached. fetch returns "true" for whatever key it
        // is asked for.
        FeatureResolver.resolvers.add(object : ResultStore {
            override fun size() = 0
            override fun isCached(cfgKey: ConfigKey) = cfgKey.key == AppConfigKey.hybDigitalPaywall.key
            override fun fetch(cfgKey: ConfigKey): Any = "true"
        })
        val app = RuntimeEnvironment.getApplication()
        // The real use case and status repository run over the service object above. The status
        // and config DAOs come from transientDao, and telemetry is scoped to the media preview
        // video screen.
        val viewModel = MediaPreviewViewModel(
            app,
            RequestVideoSubscriptionUseCase(
                SubscriptionStatusRepository(
                    SubscriptionHolder(service),
                    SubscriptionRepository(
                        TransientSubscriptionStatusDao(transientDao(app) { it.getSubscriptionStatusDao() }),
                        TransientSubscriptionConfigDao(transientDao(app) { it.getTrendingTopicDao() }),
                        SubscriptionPrefs(app),
                    ),
                    SubscriptionNonScreenTelemetry(),
                ),
                Dispatchers.IO,
            ),
            SubscriptionTelemetry(ScreenInfo("News Detail", "Media Preview Video", null)),
        )
        // Counts every emission of pauseVideo. observeForever is needed because there is no
        // lifecycle owner here, and LiveData delivers only to active observers.
        var paused = 0
        viewModel.pauseVideo.observeForever { paused++ }
        // nudge gets an observer too, so it is active before the request is made and its value can
        // be read afterwards.
        viewModel.nudge.observeForever { }

        // isInline = true is what makes the link's contentType come out as "Article Inline Video"
        // below.
        viewModel.requestNudge("3001", "News Detail", isInline = true)
        waitUntil { viewModel.nudgeState.second == ReadStatus.OPENED }
        // The nudge's content is a deep-link openable. Its link carries the prompt's header, both
        // CTA texts, the content id and the content type as query parameters.
        val link = Uri.parse((viewModel.nudge.value!!.content as DeepLinkOpenable).deepLink)
        assertEquals("mediapreview", link.host)
        assertEquals("Enjoying the videos?", link.getQueryParameter("header"))
        assertEquals("Get premium", link.getQueryParameter("premiumText"))
        assertEquals("Later", link.getQueryParameter("freeText"))
        assertEquals("3001", link.getQueryParameter("contentId"))
        assertEquals("Article Inline Video", link.getQueryParameter("contentType"))
        // Opening the nudge emits exactly one pause.
        assertEquals(1, paused)

        // Marks content 3001 as continued past. After this, the repeat request for 3001 must not
        // reach the service.
        viewModel.nudgeState = "3001" to ReadStatus.CONTINUE
        viewModel.requestNudge("3001", "News Detail", isInline = true)
        // 3002 is new content, so it is still asked about. Waiting for nudgeState to name 3002
        // shows that request was handled; asked then holding only 3001 and 3002 proves the repeat
        // for 3001 was skipped.
        viewModel.requestNudge("3002", "News Detail", isInline = false)
        waitUntil { viewModel.nudgeState.first == "3002" }
        assertEquals(listOf("3001", "3002"), asked)
    }
}
