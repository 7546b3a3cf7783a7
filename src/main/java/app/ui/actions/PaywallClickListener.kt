/*
 * Handles a tap on a paywall call-to-action for either a video item or a podcast. The private
 * primary constructor is reachable only through two secondary constructors, which fix the kind to
 * 0 or 1 and map their arguments onto shared generic fields. onClick casts those fields back per
 * kind. The video path reports the tap and navigates straight away, while the podcast path only
 * publishes a deep link.
 */
package app.ui.actions

import android.view.View
import app.base.Event
import app.nav.util.NavHelpers
import app.podcast.PodcastData
import com.valbeto.libraries.actions.data.LoginFlowControllerDeepLinkData
import com.valbeto.libraries.actions.data.OfferControllerDeepLinkData
import com.valbeto.libraries.actions.data.PodcastPaywallBlockerDeepLinkData
import com.valbeto.ui.MainActivity
import logging.Logger
import subscription.mapper.VideoCtaData
import subscription.mapper.VideoPromptData

class PaywallClickListener private constructor(
    private val kind: Int,
    private val subject: Any,
    private val host: Any,
    private val lockType: String,
    private val payload: Any,
) : View.OnClickListener {

    constructor(
        video: VideoViewHolder,
        ctaInfo: VideoCtaData,
        type: String,
        blockVariant: String,
    ) : this(0, video, ctaInfo, type, blockVariant)

    /**
     * The argument order differs from the video constructor: the prompt data goes to payload and
     * the activity to host.
     */
    constructor(
        podcastData: PodcastData,
        activity: MainActivity,
        promptData: VideoPromptData,
        articleLockType: String,
    ) : this(1, podcastData, activity, articleLockType, promptData)

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val video = subject as VideoViewHolder
                val ctaInfo = host as VideoCtaData
                val type = lockType
                val blockVariant = payload as String
                video.apply {
                    // Any lock type other than exactly "LOCKED" is reported as "Meter". The same
                    // test later picks "Digital Premium" or "Digital Meter" as the offer page
                    // source.
                    subscriptionCtaListener(
                        bindingAdapterPosition,
                        ctaInfo.text,
                        if (type == "LOCKED")
                            "Premium"
                        else
                            "Meter"
                    )

                    // A CTA of type "LOGIN" opens the login flow; every other CTA type falls
                    // through to the offer screen, which also receives the block variant.
                    if (ctaInfo.type == "LOGIN")
                        NavHelpers.navigate(
                            com.bumptech.glide.c.n(
                                LoginFlowControllerDeepLinkData("Video", 30, null, false)
                            ),
                            binding.rootLayout.context,
                            null,
                            14
                        )
                    else {
                        val subscriptionPageSource =
                            if (type == "LOCKED")
                                "Digital Premium"
                            else
                                "Digital Meter"

                        Logger.d("VIDEO: videoviewholder: showOfferScreen - $blockVariant")

                        NavHelpers.navigate(
                            com.bumptech.glide.c.n(
                                OfferControllerDeepLinkData(subscriptionPageSource, 8, blockVariant, true)
                            ),
                            binding.rootLayout.context,
                            null,
                            14
                        )
                    }
                }
            }

            else -> {
                val viewModel = (host as MainActivity).podcastViewModel
                val promptData = payload as VideoPromptData
                val podcastData = subject as PodcastData
                val articleLockType = lockType
                val ctaList = promptData.ctaList
                // getOrNull lets prompts with fewer than two CTAs through: missing entries become
                // null fields instead of throwing.
                val deeplinkData = com.bumptech.glide.c.n(
                    PodcastPaywallBlockerDeepLinkData(
                        podcastData.id,
                        promptData.title,
                        promptData.description,
                        ctaList.getOrNull(0)?.text,
                        ctaList.getOrNull(1)?.text,
                        ctaList.getOrNull(0)?.type,
                        podcastData.storyId,
                        articleLockType,
                        podcastData.categoryId
                    )
                )
                // Nothing navigates here; the deep link is published on the view model's
                // navigationEvent, and whatever observes it performs the navigation.
                viewModel.navigationEvent.value = Event(deeplinkData)
            }
        }
    }
}
