/*
 * Dispatches the fragment's three-argument callbacks by the variant fixed at construction. Variant
 * 0 shares the current video and 1 starts a download through the permission check. Variant 2
 * handles seek progress by loading the subscription prompt or marking the video viewed, and any
 * other variant records a subscription CTA click. Each branch casts the untyped arguments to the
 * types it expects, so other types throw. Share and download are launched in the fragment's
 * lifecycleScope and are cancelled when that lifecycle is destroyed.
 */
package app.ui.providers

import androidx.lifecycle.lifecycleScope
import com.valbeto.features.videofeed.summary.ui.VideoSummaryFragment
import kotlinx.coroutines.launch
import logging.Logger
import util.DateUtils
import app.galnemex.VideoPlaybackInfo
import java.text.SimpleDateFormat
import java.util.Locale

class VideoSummaryFragmentCallback(
    private val fragment: VideoSummaryFragment,
    private val variant: Int
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?) {
        when (variant) {
            0 -> {
                val isShareIconHighlighted = p1 as Boolean
                val isTextShare = p2 as Boolean
                // The highlight flag is set on the item synchronously, before the share coroutine
                // starts.
                fragment.videoFeedItem.isShareIconHighlighted = isShareIconHighlighted
                fragment.lifecycleScope.launch {
                    shareVideoCoroutine(fragment, isTextShare)
                }
            }
            1 -> {
                val position = p0 as Int
                val cancelToDownload = p1 as Boolean
                // This cast is nullable, so null playback info passes through, while a non-null
                // value of another type throws.
                val videoPlaybackInfo = p2 as VideoPlaybackInfo?
                fragment.lifecycleScope.launch {
                    downloadPermissionCoroutine(fragment, cancelToDownload, videoPlaybackInfo, position)
                }
            }
            2 -> {
                val position = p0 as Int
                val time = p1 as Long
                val type = p2 as String
                Logger.d("DPX: VIDEO: seek progress videoSummaryFragment, pos: " + position + ", time: " + time + ", type: " + type)
                val videoFeedItem = fragment.videoFeedItem
                // check_subs_and_mark_viewed passes true and check_subscription passes false as
                // the third argument. Any other type string does nothing beyond the log line.
                if (type == "check_subs_and_mark_viewed") {
                    fragment.videoFeedViewModel.loadVideoPrompt(
                        position,
                        videoFeedItem,
                        true
                    )
                } else if (type == "check_subscription") {
                    fragment.videoFeedViewModel.loadVideoPrompt(
                        position,
                        videoFeedItem,
                        false
                    )
                } else if (type == "mark_viewed") {
                    // Marks the video viewed directly, with no subscription check.
                    fragment.videoFeedViewModel.onVideoViewed(videoFeedItem)
                }
            }
            else -> {
                // Both casts in this branch throw on null, so the CTA text and lock type must
                // always be supplied.
                val ctaText = p1 as String
                val lockType = p2 as String
                val viewModel = fragment.videoFeedViewModel
                val storyId = fragment.videoFeedItem.storyId.toString()
                val videoFeedItem = fragment.videoFeedItem
                val summaryId = videoFeedItem.videoSummary.summaryId
                // With no publish time, null is sent as the time value to trackCtaClick; otherwise
                // the value is formatted in UTC with the yyyy-MM-dd'T'HH:mm:ss pattern.
                val format = videoFeedItem.videoPublishedTime?.let {
                    DateUtils.format(
                        "UTC",
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH),
                        it
                    )
                }
                viewModel.subscriptionTelemetry.trackCtaClick(
                    storyId,
                    "Video Tab",
                    format,
                    summaryId,
                    lockType,
                    ctaText
                )
            }
        }
    }

}
