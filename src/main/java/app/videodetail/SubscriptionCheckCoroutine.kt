/*
 * Decides, for a story opening in the video detail pager, whether a subscription prompt is shown
 * and whether navigation may continue. When the digital paywall flag resolves to true and the
 * story is not already recorded as continuing, it asks the subscription prompt use case and routes
 * a success: a NUDGE prompt becomes a deep-link event and marks the story opened, a BLOCKER prompt
 * is posted with its pager position, and paywall stats are logged. The item is then opened only
 * when autoNavigate is set and no blocker was returned.
 */
package app.videodetail

import app.base.Event
import app.remoteconfig.AppConfigKey
import app.data.Result
import app.features2.FeatureResolver
import app.story.ReadStatus
import app.util.getOrNull
import com.valbeto.libraries.actions.data.VideoFeedSubscriptionNudgeDeepLinkData
import videofeed.items.VideoFeedItem

/**
 * Coroutine to check subscription status and handle paywall prompts.
 */
class SubscriptionCheckCoroutine(
    private val fragmentData: VideoFeedItem,
    private val viewModel: VideoDetailViewModel,
    private val position: Int,
    private val autoNavigate: Boolean
) {

    suspend operator fun invoke() {
        var showBlocker = false

        // The check is skipped when the flag is off or this story may already continue playing
        val isDigitalPaywallEnabled =
            (FeatureResolver.resolve(AppConfigKey.hybDigitalPaywall) as String?).toBoolean() &&
                (fragmentData.storyId.toString() != viewModel.playbackInfo.first || viewModel.playbackInfo.second != ReadStatus.CONTINUE)

        if (isDigitalPaywallEnabled) {
            // When this does not yield a Result.Success, no prompt is shown and showBlocker stays
            // false, so auto navigation can still happen.
            val result = viewModel.subscriptionPromptUseCase.invoke(fragmentData.storyId.toString()).getOrNull()
            if (result is Result.Success) {
                videoDetailViewModelL { "checkForVideoSubscription : result success : ${result.value}" }
                val thumbNailUrl = fragmentData.videoSummary.thumbUrl
                val storyId = fragmentData.storyId.toString()

                val prompt = result.value.prompt
                if (prompt != null) {
                    val viewType = prompt.viewType
                    if (viewType == "NUDGE") {
                        videoDetailViewModelL { "showSubscriptionNudgePrompt : $storyId, $prompt" }

                        // The last CTA of each type wins
                        var upsellCta: String? = null
                        var skiPromptCta: String? = null
                        prompt.cta.map {
                            val type = it.type
                            if (type == "PREMIUM") {
                                upsellCta = it.text
                            } else if (type == "CLOSE") {
                                skiPromptCta = it.text
                            }
                        }

                        // Recording OPENED rather than CONTINUE means the paywall check still runs
                        // the next time this story comes up.
                        viewModel.playbackInfo = storyId to ReadStatus.OPENED

                        viewModel.subscriptionPrompt.value = Event(
                            com.bumptech.glide.c.n(
                                VideoFeedSubscriptionNudgeDeepLinkData(
                                    prompt.header,
                                    prompt.subHead,
                                    upsellCta,
                                    skiPromptCta,
                                    thumbNailUrl,
                                    storyId,
                                )
                            )
                        )
                    } else if (viewType == "BLOCKER") {
                        viewModel.selectedItem.value = Event(position to result.value)
                    }

                    // Stats are logged whenever a prompt exists, whatever its view type, but never
                    // when the prompt is null.
                    val stats = result.value.paywallStats
                    if (stats != null) {
                        viewModel.subscriptionTelemetry.logPaywallStats(
                            stats.count,
                            stats.limit,
                            stats.type,
                        )
                    }
                }

                // Set from any success result; a BLOCKER prompt suppresses the auto navigation
                // below.
                showBlocker = result.value.prompt?.viewType == "BLOCKER"
            }
        }

        if (autoNavigate && !showBlocker) {
            viewModel.onItemSelected(fragmentData)
        }
    }
}
