/*
 * Decides whether a subscription prompt applies to a video and whether the video gets marked
 * viewed. With the hybDigitalPaywall flag off, it only marks the video viewed. Otherwise it
 * fetches prompt data for the story, posts a nudge or blocker event through the view model's
 * mutable state, and tracks paywall stats. It then marks the video viewed unless a blocker is
 * shown. viewModel.currentState pairs a story id with a read status.
 */
package app.ui.providers

import com.valbeto.libraries.actions.data.VideoFeedSubscriptionNudgeDeepLinkData
import app.base.Event
import app.features2.FeatureResolver
import app.remoteconfig.AppConfigKey
import app.result.Result
import results.unwrapOrNull
import status.ReadStatus
import subscription.Prompt
import subscription.VideoCTA
import subscription.mapper.VideoSubscriptionStatusData
import videofeed.items.VideoFeedItem

suspend fun subscriptionCheckCoroutine(
    videoFeedItem: VideoFeedItem,
    viewModel: SubscriptionPromptViewModel,
    position: Int,
    canViewMarking: Boolean)
{
    // The flag is read as a string, and toBoolean is true only for "true" (any case); every other
    // value counts as off.
    if (!(FeatureResolver.resolve<String>(AppConfigKey.hybDigitalPaywall)).toBoolean()) {
        if (canViewMarking) {
            viewModel.onVideoViewed(videoFeedItem)
        }
        return
    }
    // The prompt was already shown for this story and the user chose to continue
    if (videoFeedItem.storyId.toString() == viewModel.currentState.first && viewModel.currentState.second == ReadStatus.CONTINUE) {
        return
    }
    val storyId: String = videoFeedItem.storyId.toString()
    val videoSubscriptionStatusData: Result<*> =
        viewModel.promptDataUseCase(storyId).unwrapOrNull()
    // If the fetch did not yield a success, nothing happens: no prompt appears and the video is
    // not marked viewed, even when canViewMarking is true.
    if (videoSubscriptionStatusData is Result.Success<*>) {
        videoSubscriptionStatusData.let { result ->
            val data: VideoSubscriptionStatusData = result.value as VideoSubscriptionStatusData
            val thumbUrl: String? = videoFeedItem.videoSummary.thumbUrl
            val videoPrompt: Prompt? = data.prompt
            if (videoPrompt != null) {
                if (videoPrompt.viewType == "NUDGE") {
                    val list = videoPrompt.cta
                    val arrayList = ArrayList<Unit>(if (list is Collection<*>) list.size else 10)
                    val iterator: Iterator<VideoCTA> = list.iterator()
                    var premiumCTAString : String? = null
                    var closeCTAString : String? = null

                    // Scans every CTA and ignores types other than PREMIUM and CLOSE. For repeated
                    // types the last text wins; for example, PREMIUM "A", CLOSE "B", PREMIUM "C"
                    // gives premium "C" and close "B".
                    while (iterator.hasNext()) {
                        val cta: VideoCTA = iterator.next()
                        val cTAType: String? = cta.type
                        when (cTAType) {
                            "PREMIUM" -> {
                                premiumCTAString = cta.text
                            }
                            "CLOSE" -> {
                                closeCTAString = cta.text
                            }
                        }
                        arrayList.add(Unit)
                    }
                    // Records the story as OPENED. Only a CONTINUE status for the same story id
                    // makes later calls return early, so OPENED alone does not stop a repeat
                    // check.
                    viewModel.currentState = Pair(storyId, ReadStatus.OPENED)
                    // A missing PREMIUM or CLOSE CTA leaves its text null in the deep link data.
                    viewModel.mutablePromptData.value =
                        Event(
                            com.bumptech.glide.c.n(
                                VideoFeedSubscriptionNudgeDeepLinkData(
                                    videoPrompt.header,
                                    videoPrompt.subHead, premiumCTAString, closeCTAString, thumbUrl, storyId
                                )
                            )
                        )

                } else if (videoPrompt.viewType == "BLOCKER") {
                    // The blocker event carries the list position together with the full status
                    // data.
                    viewModel.mutableSubscriptionState.value =
                        Event(Pair<Int, VideoSubscriptionStatusData>(position, data))
                }
                // Stats are tracked for any non-null prompt, including view types other than NUDGE
                // and BLOCKER.
                data.paywallStats?.let { track ->
                    viewModel.subscriptionTelemetry.track(
                        track.id,
                        track.value,
                        track.label
                    )
                }
            }

            if (!canViewMarking) {
                return
            }
            // Only a blocker keeps the video unmarked; a nudge, an unknown type or no prompt still
            // lead to onVideoViewed.
            if (data.prompt?.viewType == "BLOCKER") {
                return
            }
            viewModel.onVideoViewed(videoFeedItem)
        }
    }
}
