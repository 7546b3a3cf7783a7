/*
 * Watches the video's time bar and, when a scrub ends at or past the remotely configured
 * free-viewing threshold, asks the view model for a subscription nudge.
 */
package mediapreview

import androidx.media3.ui.TimeBar
import com.valbeto.features.mediapreview.ui.MediaPreviewVideoFragment
import logging.LoggerHolder
import app.config.keys.RemoteConfigKeys
import results.ResultUtils

internal class ScrubListener(
    private val fragment: MediaPreviewVideoFragment,
) : TimeBar.OnScrubListener {
    override fun onScrubMove(
        timeBar: TimeBar,
        position: Long,
    ) {}

    override fun onScrubStart(
        timeBar: TimeBar,
        position: Long,
    ) {}

    override fun onScrubStop(
        timeBar: TimeBar,
        position: Long,
        canceled: Boolean,
    ) {
        // Priority 3 is debug; messages are only built when a logger is installed.
        if (LoggerHolder.trees.isNotEmpty()) {
            LoggerHolder.logger.log(3, null, "VIDEO: seekbar onScrubMove MediaPreviewVideoFragment progress: $position")
        }
        // Canceled scrubs are handled the same way. Example: with a threshold of 30000 ms,
        // stopping at 45000 requests a nudge, while stopping at 10000 does nothing.
        if (position >=
            ResultUtils
                .getConfigValue(RemoteConfigKeys.nonSubscribedVideoThresholdInMillis)
                .toLong()
        ) {
            if (LoggerHolder.trees.isNotEmpty()) {
                LoggerHolder.logger.log(
                    3,
                    null,
                    "VIDEO: seek progress MediaPreviewVideoFragment via scrub, time: $position",
                )
            }
            // requestNudge cancels any earlier request itself, so repeated scrubs past the
            // threshold leave only the latest request running.
            fragment.viewModel.requestNudge(
                contentId = fragment.videoDeepLinkData.contentId.orEmpty(),
                pageSource = fragment.videoDeepLinkData.pageSource,
                isInline = fragment.videoDeepLinkData.isInline,
            )
        }
    }
}
