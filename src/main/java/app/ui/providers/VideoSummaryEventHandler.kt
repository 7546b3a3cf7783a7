/*
 * Three function-object handlers, each bound to one VideoSummaryFragment. The first shows a
 * subscription prompt and logs a paywall-open event, the second applies a playback speed, and the
 * third opens the current item as a web story or an article deep link. The two event handlers read
 * content through getContentIfNotHandled, so a second delivery of the same Event does nothing.
 */
package app.ui.providers

import app.base.Event
import app.galnemex.VolumeState
import com.valbeto.features.videofeed.summary.ui.VideoSummaryFragment
import com.valbeto.libraries.actions.data.NewsDetailDeepLinkData
import com.valbeto.libraries.actions.data.WebFullDeepLinkData
import kotlinx.serialization.json.Json
import com.valbeto.libraries.core.web.WebStoryData
import app.nav.util.NavHelpers
import app.registry3.toDeepLink
import subscription.mapper.VideoSubscriptionStatusData
import util.DateUtils
import java.text.SimpleDateFormat
import java.util.Locale

class VideoSummaryEventHandler(
    private val videoSummaryFragment: VideoSummaryFragment
) : (Event<Pair<Int, VideoSubscriptionStatusData>>) -> Unit {
    override fun invoke(event: Event<Pair<Int, VideoSubscriptionStatusData>>) {
        val pair = event.getContentIfNotHandled() ?: return
        val pos = pair.first
        val statusData: VideoSubscriptionStatusData = pair.second

        // Without a prompt, nothing is shown and no telemetry is sent.
        statusData.prompt?.let { prompt ->
            videoSummaryFragment.videoViewHolder.showSubscriptionPrompt(
                prompt,
                statusData.articleLockType,
                statusData.storyId
            )
            with(videoSummaryFragment) {
                // The tracked story id comes from the fragment's deep-link data rather than
                // statusData. It falls back to "-1" when absent, and the time is null when none
                // was given. A lock type of "LOCKED" is reported as "Premium"; any other value,
                // including null, is reported as "Meter".
                viewModel
                     .subscriptionTelemetry
                    .trackLockedVideoPaywallOpened(
                        videoSummaryDeepLinkData.storyId ?: "-1",
                        "Video Tab",
                        videoSummaryDeepLinkData.time?.let { DateUtils.reformatDateTime("UTC", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH), it) },
                        videoFeedItem.videoSummary.duration,
                        if (statusData.articleLockType == "LOCKED") "Premium" else "Meter"
                    )

            }
        }
    }

}
class VideoEventHandler(
    private val fragment: VideoSummaryFragment
) : (Event<Float>) -> Unit {

    override fun invoke(event: Event<Float>) {
        // Null when the event was already consumed, in which case neither the speed nor the SPEED
        // event is applied.
        val speed = event.getContentIfNotHandled()
        speed?.let {
            fragment.videoViewHolder.apply {
                setPlaybackSpeed(it)
                // Dispatched only after the new speed has been set on the holder.
                dispatchEvent(VolumeState.SPEED, null, null)
            }
        }
    }

}

class VideoDeepLinkHandler(
    private val fragment: VideoSummaryFragment
)  : (Int) -> Unit{
    override operator fun invoke(pos: Int) {
            val item = fragment.videoFeedItem

            val url = item.webStoryAction?.androidUrl
            val id = item.storyId
            // A web story URL takes precedence; the article route is used only when androidUrl is
            // null.
            if (url != null) {
                // Metadata is null when the item has no storyId, and the web story link is then
                // built without it.
                val webstoryData = id?.let { WebStoryData(it.toLong(), item.modifiedTime?.time) }
                val data = webstoryData?.let { Json.encodeToString(WebStoryData.serializer(), it) }
                val path = WebFullDeepLinkData(url, source = "Video", metadata = data).toDeepLink()
                NavHelpers.openDeepLink(path, fragment.requireContext())
            } else {
                // Missing category fields and a missing attribution token pass through as null.
                val articleData = NewsDetailDeepLinkData(
                    storyId = id.toString(),
                    catId = item.category?.id?.toString(),
                    catEnName = item.category?.nameEn,
                    catDisplayName = item.category?.displayName,
                    source = "Video",
                    bpAttributionData = item.bpMetaData?.attributionToken,
                )
                val path = articleData.toDeepLink()
                NavHelpers.openDeepLink(path, fragment.requireContext())
            }
    }

}
