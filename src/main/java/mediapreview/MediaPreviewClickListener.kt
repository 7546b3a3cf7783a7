/*
 * Handles taps on the buttons of the locked-video overlay that MediaPreviewStateHandler builds.
 * Every tap first reports the paywall CTA click with the fragment's video data, the CTA text and a
 * lock type. Action 0 then opens either the login flow or the offer screen, and any other action
 * navigates back. The button state only picks labels: "LOCKED" yields Premium, and any other value
 * yields Meter.
 */
package mediapreview

import app.registry3.toDeepLink
import android.view.View
import androidx.navigation.findNavController
import com.valbeto.features.mediapreview.ui.MediaPreviewVideoFragment
import com.valbeto.libraries.actions.data.LoginFlowControllerDeepLinkData
import app.nav.util.NavHelpers.Companion.openDeepLink
import subscription.mapper.VideoCtaData

internal class MediaPreviewClickListener(
    private val fragment: MediaPreviewVideoFragment,
    private val buttonState: String,
    private val cta: VideoCtaData,
    private val actionType: Int,
) : View.OnClickListener {
    // 0: premium or login CTA, otherwise: back CTA
    override fun onClick(view: View?) {
        // MediaPreviewStateHandler passes 0 for PREMIUM and LOGIN CTAs and 1 for BACK.
        when (actionType) {
            0 -> {
                fragment.viewModel.subscriptionTelemetry.trackLockedVideoPaywallCtaClicked(
                    videoId = fragment.videoDeepLinkData.contentId,
                    videoType = fragment.videoDeepLinkData.contentType,
                    publishedTime = fragment.videoDeepLinkData.publishedDateTime,
                    videoLength = fragment.videoDeepLinkData.videoLength,
                    lockType = if (buttonState == "LOCKED") "Premium" else "Meter",
                    cta = cta.text,
                )
                // A LOGIN CTA opens the login flow through a deep link with the source "Video". A
                // PREMIUM CTA goes to the offer screen, whose source bloc follows the same LOCKED
                // test as the lock type.
                if (cta.type == "LOGIN") {
                    val deepLink = LoginFlowControllerDeepLinkData("Video").toDeepLink()
                    deepLink.openDeepLink(fragment.requireContext())
                } else {
                    fragment.openOfferController(
                        sourceBloc =
                            if (buttonState == "LOCKED") {
                                "Digital Premium"
                            } else {
                                "Digital Meter"
                            },
                    )
                }
            }
            else -> {
                fragment.viewModel.subscriptionTelemetry.trackLockedVideoPaywallCtaClicked(
                    videoId = fragment.videoDeepLinkData.contentId,
                    videoType = fragment.videoDeepLinkData.contentType,
                    publishedTime = fragment.videoDeepLinkData.publishedDateTime,
                    videoLength = fragment.videoDeepLinkData.videoLength,
                    lockType = if (buttonState == "LOCKED") "Premium" else "Meter",
                    cta = cta.text,
                )
                // Requires the fragment's view binding to be present, so a tap after the binding
                // is cleared throws.
                requireNotNull(fragment.viewBinding).root
                    .findNavController()
                    .navigateUp()
            }
        }
    }
}
