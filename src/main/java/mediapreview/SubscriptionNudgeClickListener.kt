/*
 * Handles clicks on the subscription nudge. index picks the button this listener serves; indices 0
 * and 1 report the click through the view model's telemetry with an action from the deep-link data
 * before passing an action name to the fragment.
 */
package mediapreview

import android.view.View
import com.valbeto.features.mediapreview.ui.MediaPreviewSubscriptionNudgeFragment

class SubscriptionNudgeClickListener(
    val fragment: MediaPreviewSubscriptionNudgeFragment,
    val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any index other than 0 or 1 continues the video without reporting a click.
        when (index) {
            // The continue button reports continueAction, then continues the video.
            0 -> {
                val viewModel = fragment.viewModel
                val mediaPreviewDeeplink = fragment.subscriptionNudgeDeepLinkData
                viewModel.telemetry
                    .trackNudgeClick(mediaPreviewDeeplink.screenName, mediaPreviewDeeplink.type, mediaPreviewDeeplink.contentId, mediaPreviewDeeplink.continueAction)
                fragment.handleAction("video_subscription_continue_video")
            }
            // The offer button reports offerAction, then opens the offer screen.
            1 -> {
                val viewModel2 = fragment.viewModel
                val mediaPreviewDeeplink2 = fragment.subscriptionNudgeDeepLinkData
                viewModel2.telemetry
                    .trackNudgeClick(mediaPreviewDeeplink2.screenName, mediaPreviewDeeplink2.type, mediaPreviewDeeplink2.contentId, mediaPreviewDeeplink2.offerAction)
                fragment.handleAction("video_subscription_offer_screen")
            }
            else -> fragment.handleAction("video_subscription_continue_video")
        }
    }
}
