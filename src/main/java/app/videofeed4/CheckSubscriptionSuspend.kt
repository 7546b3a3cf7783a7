/*
 * Checks whether a feed item needs a subscription prompt and reports the outcome through the view
 * model's live data. When the paywall flag is on, the prompt use case returns the story's status.
 * A NUDGE prompt is posted as nudge data and marks the story OPENED in m_readStatus. A BLOCKER is
 * posted with the item position on the error live data. Paywall stats are published whenever a
 * prompt exists, and the item is tracked as shown only if no blocker came back.
 */
package app.videofeed4

import app.base.Event
import app.features2.FeatureResolver
import app.remoteconfig.AppConfigKey
import com.valbeto.libraries.actions.data.VideoFeedSubscriptionNudgeDeepLinkData
import app.result.unwrapOrNull as getOrNull
import logging.LoggerHolder
import app.result.Success
import status.ReadStatus
import subscription.mapper.VideoSubscriptionStatusData
import videofeed.items.VideoFeedItem

suspend fun checkSubscriptionSuspend(viewModel: VideoFeedViewModel, item: VideoFeedItem, position: Int, showBlocker: Boolean) {
    var blocker = false
    // The check is skipped only when m_readStatus holds this same story with CONTINUE. For story
    // 42, Pair("42", CONTINUE) skips it, while Pair("42", OPENED) or Pair("7", CONTINUE) does not.
    if (FeatureResolver.resolve(AppConfigKey.hybDigitalPaywall).toBoolean() && (item.storyId.toString() != viewModel.m_readStatus.first || viewModel.m_readStatus.second != ReadStatus.CONTINUE)) {
        val storyId = item.storyId.toString()
        val result = viewModel.subscriptionPromptUseCase.invoke(storyId).getOrNull()
        if (result is Success) {
            LoggerHolder.d("VIDEO : videoFeedViewModel : checkForVideoSubscription : result success : ${result.data}")
            val thumbUrl = item.videoSummary.thumbUrl
            val data = result.data as VideoSubscriptionStatusData
            if (data.prompt?.viewType == "NUDGE") {
                LoggerHolder.d("VIDEO : videoFeedViewModel : showSubscriptionNudgePrompt : $storyId, ${data.prompt}")
                var header: String? = null
                data.prompt?.let {
                    header = it.header
                }
                var subHead: String? = null
                data.prompt?.let {
                    subHead = it.subHead
                }
                var ctaAccept: String? = null
                var ctaDecline: String? = null
                data.prompt?.let {
                    // map is used only for its side effect. PREMIUM sets the accept text and CLOSE
                    // sets the decline text; other types are ignored, and if a type repeats, the
                    // last one wins.
                    it.cta.map {
                        if (it.type == "PREMIUM") {
                            ctaAccept = it.text
                        } else if (it.type == "CLOSE") {
                            ctaDecline = it.text
                        }
                    }
                }
                viewModel.m_readStatus = Pair(storyId, ReadStatus.OPENED)
                viewModel.m_subscriptionPromptLive.value = Event(com.bumptech.glide.c.n(VideoFeedSubscriptionNudgeDeepLinkData(header, subHead, ctaAccept, ctaDecline, thumbUrl, storyId)))
            } else if (data.prompt?.viewType == "BLOCKER") {
                viewModel.m_errorLive.value = Event(Pair(position, data))
            }
            //publishStats
            if (data.prompt != null) {
                data.paywallStats?.let {
                    viewModel.subscriptionTelemetry.publishStats(it.count, it.limit, it.type)
                }
            }
            blocker = data.prompt?.viewType == "BLOCKER"
        }
    }
    // Also reached when the flag is off or the result was not a Success, since blocker then stays
    // false.
    if (showBlocker && !blocker) {
        viewModel.trackItemShown(item)
    }
}
