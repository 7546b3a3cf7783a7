/*
 * Handles clicks on the subscription nudge. The type fixed at construction says which button the
 * listener is attached to. For a known type, the matching call-to-action is recorded through the
 * telemetry on the fragment's view model, and then the fragment is told which action to take.
 */
package app.network3

import android.view.View
import com.valbeto.features.videofeed.subscription.ui.VideoFeedSubscriptionNudgeFragment

/** Tracks clicks on the nudge's buttons and hands the matching event name to the [VideoFeedSubscriptionNudgeFragment]. */
class SubscriptionNudgeClickListener(
    val fragment: VideoFeedSubscriptionNudgeFragment,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Type 0 and any unknown value both lead to the continue-video action, but only type 0
        // records a click first. Type 1 leads to the offer screen.
        when (type) {
            0 -> {
                val viewModel = fragment.viewModel
                val deepLinkData = fragment.subscriptionNudgeDeepLinkData
                // Source, type and content id come from the fragment's deep-link data. Only the
                // last argument differs between the branches: continueCta here and offerCta below.
                viewModel.subscriptionTelemetry.trackNudgeClick(
                    deepLinkData.source,
                    deepLinkData.type,
                    deepLinkData.contentId,
                    deepLinkData.continueCta,
                )
                fragment.onNudgeAction("video_subscription_continue_video")
            }
            1 -> {
                val viewModel = fragment.viewModel
                val deepLinkData = fragment.subscriptionNudgeDeepLinkData
                viewModel.subscriptionTelemetry.trackNudgeClick(
                    deepLinkData.source,
                    deepLinkData.type,
                    deepLinkData.contentId,
                    deepLinkData.offerCta,
                )
                fragment.onNudgeAction("video_subscription_offer_screen")
            }
            else -> fragment.onNudgeAction("video_subscription_continue_video")
        }
    }
}
