package app.podcast.player

import app.podcast.PodcastData
import com.valbeto.libraries.actions.data.PodcastPaywallBlockerDeepLinkData
import subscription.mapper.VideoPromptData

/**
 * Carries the prompt and lock type needed to show a lock instead of playing.
 */
data class LockPodcast(
    val podcastData: PodcastData,
    val prompt: VideoPromptData,
    val articleLockType: String,
) : PodcastState() {

    /**
     * The paywall blocker's link for this lock: the prompt's header and sub-head, its first CTA as
     * the premium button (text and type) and its second as the dismiss button, for this story.
     */
    fun paywallDeepLink() = PodcastPaywallBlockerDeepLinkData(
        source = podcastData.source,
        header = prompt.header,
        subHead = prompt.subHead,
        premiumText = prompt.cta.getOrNull(0)?.text,
        dismissText = prompt.cta.getOrNull(1)?.text,
        blockerCtaType = prompt.cta.getOrNull(0)?.type,
        contentType = "Audio",
        contentId = podcastData.storyId,
        articleLockType = articleLockType,
        duration = podcastData.duration,
    )
}
