/*
 * Reacts to the fragment's observed data in one of two roles, chosen by kind. With 0 it receives
 * the UI state and puts a progress view into the share menu item while sharing runs. With any
 * other value it receives a subscription event and, the first time the event is handled, turns the
 * video into a paywall. It pauses playback, hides sharing, fills the overlay from the prompt and
 * wires its buttons to MediaPreviewClickListener. It then reports the paywall as opened and tells
 * the fragment the event was consumed.
 */
package mediapreview

import androidx.core.text.HtmlCompat
import com.valbeto.features.mediapreview.ui.MediaPreviewVideoFragment
import app.base.Event
import subscription.mapper.VideoSubscriptionStatusData

internal class MediaPreviewStateHandler(
    private val fragment: MediaPreviewVideoFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {
    // 0: share progress state, otherwise: subscription prompt event
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val state = p1 as MediaPreviewVideoUiState
                if (state.showShareProgress) {
                    fragment.shareMenuItem.actionView = fragment.lazyState.value
                } else {
                    fragment.shareMenuItem.actionView = null
                }
            }
            else -> {
                // An event that was already handled, an event holding no data, or a status without
                // a prompt ends here with nothing changed, so the overlay is set up at most once
                // per event.
                val action = (p1 as Event<*>).getContentIfNotHandled() as VideoSubscriptionStatusData? ?: return
                val prompt = action.prompt ?: return
                fragment.exoPlayer.playWhenReady = false
                fragment.shareMenuItem.isVisible = false
                val bind = requireNotNull(fragment.viewBinding)
                // 0 is View.VISIBLE, as it is on both buttons below.
                bind.progress.layout.setVisibility(0)
                bind.progress.titleText.setText(prompt.header)
                val subhead = prompt.subHead
                if (subhead != null) {
                    bind.progress.descriptionText.setText(HtmlCompat.fromHtml(subhead, 0))
                }

                val articleLockType = action.articleLockType

                // PREMIUM and LOGIN share the primary button, so when both are present the later
                // CTA in the list sets its text and listener. BACK fills the back button, and
                // other types are ignored.
                prompt.cta.filterNotNull().forEach { cta ->
                    val type = cta.type
                    if (type != "PREMIUM" && type != "LOGIN") {
                        if (type == "BACK") {
                            bind.progress.backButton.visibility = 0
                            bind.progress.backButton.text = cta.text
                            bind.progress.backButton.setOnClickListener(MediaPreviewClickListener(fragment, articleLockType, cta, 1))
                        }
                    } else {
                        bind.progress.primaryButton.visibility = 0
                        bind.progress.primaryButton.text = cta.text
                        bind.progress.primaryButton.setOnClickListener(MediaPreviewClickListener(fragment, articleLockType, cta, 0))
                    }
                }

                fragment.viewModel.subscriptionTelemetry.trackLockedVideoPaywallOpened(
                    videoId = fragment.videoDeepLinkData.contentId,
                    videoType = fragment.videoDeepLinkData.contentType,
                    publishedTime = fragment.videoDeepLinkData.publishedDateTime,
                    videoLength = fragment.videoDeepLinkData.videoLength,
                    lockType =
                        if (articleLockType == "LOCKED") {
                            "Premium"
                        } else {
                            "Meter"
                        },
                    subSource =
                        if (fragment.videoDeepLinkData.isInline) {
                            "Article Inline Video"
                        } else {
                            "Article Preview Video"
                        },
                )
                fragment.sendConsumedEvent()
            }
        }
    }
}
