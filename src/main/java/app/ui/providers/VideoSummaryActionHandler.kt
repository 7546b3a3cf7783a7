/*
 * Handles two kinds of two-argument callbacks from the video summary fragment, chosen by the
 * variant fixed at construction. Variant 0 treats the second argument as a VideoEvent and forwards
 * consumption and playback events to the fragment's video telemetry, ignoring screen events. Any
 * other variant opens the current item's news category deep link and records the category pill
 * click.
 */
package app.ui.providers

import com.valbeto.libraries.newscommonmodels.data.Category
import com.valbeto.features.videofeed.summary.ui.VideoSummaryFragment
import com.valbeto.libraries.actions.data.NewsCategoryDeepLinkData
import app.nav.util.NavHelpers.Companion.openDeepLink
import app.registry3.toDeepLink
import app.galnemex.ConsumptionEvent
import app.galnemex.PlaybackAction
import app.galnemex.ScreenEvent2
import app.galnemex.ScrollType
import galnemex.VideoEvent

class VideoSummaryActionHandler(
    private val fragment: VideoSummaryFragment,
    private val variant: Int
) : (Int, Any?) -> Unit {
    override fun invoke(p0: Int, p1: Any?) {
        when (variant) {
            0 -> {
                // The cast throws ClassCastException for a non-VideoEvent or null. A VideoEvent
                // subtype not listed below hits the throwing else branch.
                when (val veventData = p1 as VideoEvent) {
                    is ConsumptionEvent -> {
                        val videoFeedItem = fragment.videoFeedItem
                        // The second event state is not tracked while the fragment is resumed
                        when (veventData.type.ordinal) {
                            0 -> Unit
                            1 -> if (fragment.isResumed) return
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // Consumption events are reported as scroll events with ScrollType.NONE
                        // and an empty attribute map.
                        fragment.videoTelemetry.onScrollEvent(
                            videoFeedItem,
                            veventData,
                            ScrollType.NONE,
                            emptyMap()
                        )
                    }
                    is PlaybackAction -> {
                        val videoTelemetry = fragment.videoTelemetry
                        val videoFeedItem = fragment.videoFeedItem
                        videoTelemetry.onPlaybackEvent(videoFeedItem, veventData)
                    }
                    is ScreenEvent2 -> Unit
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                val category: Category? = fragment.videoFeedItem.category
                // An item without a category does nothing: there is no navigation and no tracking.
                if (category != null) {
                    val categoryId = category.id
                    // The same -2 value appears here as the string "-2" and below as the number
                    // passed to trackCategoryPillClick.
                    val deepLink = NewsCategoryDeepLinkData(
                            categoryId.toString(),
                            category.displayName,
                            category.nameEn,
                            "-2",
                            "Video Section",
                            null
                        ).toDeepLink()
                    // Navigation runs before tracking, so if requireContext throws on a detached
                    // fragment, the click is not recorded.
                    openDeepLink(deepLink, fragment.requireContext())
                    fragment.videoTelemetry.trackCategoryPillClick(category.nameEn, categoryId.toString(), -2, fragment.videoFeedItem.storyId)
                }
            }
        }
    }

}
